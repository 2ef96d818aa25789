package elraRen.beans;

import java.io.Serializable;

/**
 * This class describes a bean.
 */
public abstract class AbstractBean implements Serializable
{

}
