/*
 * Serializable base class that the model classes extend.
 */
package elraRen.model;

import java.io.Serializable;

public class AbstractModel implements Serializable {

	private static final long serialVersionUID = 5L;

	public AbstractModel() {
		super();
	}

}
