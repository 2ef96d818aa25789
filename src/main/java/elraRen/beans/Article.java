package elraRen.beans;

/**
 * This class describes an article which can be exchanged with accumulated
 * points.
 */
public final class Article extends AbstractBean implements Comparable<Article>
{
    /**
     * Do not change it. Needed to be compatible between different versions. If
     * you change the signature of this class then set a new VersionId.
     */
    private static final long serialVersionUID = -5011815534347482972L;

    /** Libelle of the article. */
    private String _libelle = null;

    /** Description of the article. */
    private String _description = null;

    /** Value of the article. */
    private Integer _value;

    /** Picture of the article. */
    private String _picture = null;

    /** Information of the article. */
    private String _information = null;

    /**
     * Empty (or) default constructor.
     */
    public Article()
    {
    }

    /**
     * Constructor specifying the libelle (key) of the article.
     * 
     * @param libelle
     */
    public Article(final String libelle)
    {
        // Chaining to the default constructor keeps any shared initialization in one place; every
        // field except libelle stays null here.
        this();

        _libelle = libelle;
    }

    /**
     * Constructor initializing target attributes.
     * 
     * @param libelle
     * @param description
     * @param value
     * @param picture
     * @param information
     */
    public Article(final String libelle, final String description, final Integer value, final String picture, final String information)
    {
        // The libelle is set by the chained constructor, so only the remaining fields are assigned
        // below.
        this(libelle);

        _value = value;
        _picture = picture;
        _description = description;
        _information = information;
    }

    /**
     * Accessor method to get the _libelle attribute.
     * 
     * @return the _libelle
     */
    public String getLibelle()
    {
        return _libelle;
    }

    /**
     * Accessor method to set the _libelle attribute.
     * 
     * @param libelle
     *            the _libelle to set
     */
    public void setLibelle(final String libelle)
    {
        _libelle = libelle;
    }

    /**
     * Accessor method to get the _value attribute.
     * 
     * @return the _value
     */
    public Integer getValue()
    {
        return _value;
    }

    /**
     * Accessor method to set the _value attribute.
     * 
     * @param value
     *            the _value to set
     */
    public void setValue(final Integer value)
    {
        _value = value;
    }

    /**
     * Accessor method to get the _picture attribute.
     * 
     * @return the _picture
     */
    public String getPicture()
    {
        return _picture;
    }

    /**
     * Accessor method to set the _picture attribute.
     * 
     * @param picture
     *            the _picture to set
     */
    public void setPicture(final String picture)
    {
        _picture = picture;
    }

    /**
     * Accessor method to get the _description attribute.
     * 
     * @return the _description
     */
    public String getDescription()
    {
        return _description;
    }

    /**
     * Accessor method to set the _description attribute.
     * 
     * @param description
     *            the _description to set
     */
    public void setDescription(final String description)
    {
        _description = description;
    }

    /**
     * Accessor method to get the _information attribute.
     * 
     * @return the _information
     */
    public String getInformation()
    {
        return _information;
    }

    /**
     * Accessor method to set the _information attribute.
     * 
     * @param information
     *            the _information to set
     */
    public void setInformation(final String information)
    {
        _information = information;
    }

    /**
     * Description of the article.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Information is left out of this text, although the constructor and setter accept it.
        return "Article [libelle=" + _libelle + ", description=" + _description + ", value=" + _value + ", picture=" + _picture + "]";
    }

    /**
     * Gives back only the libelle (key) and the picture of the article.
     * 
     * @return the libelle and picture description.
     */
    public String getPictureString()
    {
        // Shorter form holding only the key and the picture; description, value and information
        // are omitted.
        return "Article [libelle=" + _libelle + ", picture=" + _picture + "]";
    }

    /**
     * Allows to compare and sort the different _value of articles.
     */
    @Override
    public int compareTo(final Article otherArticle)
    {
        // Orders articles by ascending value; for example, values 10 and 25 give a negative
        // result, so 10 sorts first. Both values must be non-null, or Integer.compareTo throws
        // NullPointerException. Two different articles with the same value compare as 0.
        return _value.compareTo(otherArticle.getValue());
    }
}
