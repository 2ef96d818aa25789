package elraRen.beans;

import java.util.List;

/**
 * This class describes a category of articles.
 */
public final class Category extends AbstractBean
{
    /**
     * Do not change it. Needed to be compatible between different versions. If
     * you change the signature of this class then set a new VersionId.
     */
    private static final long serialVersionUID = -6459795998955117591L;

    /** Libelle of this category of article. */
    private String _libelle = null;

    /** List of the article of this category of article. */
    private List<Article> _articles = null;

    /**
     * Empty (or) default constructor.
     */
    public Category()
    {
    }

    /**
     * Constructor used to know the libelle of this category.
     * 
     * @param libelle
     */
    public Category(final String libelle)
    {
        // Chains to the default constructor; the article list stays null unless it is given.
        this();

        _libelle = libelle;
    }

    /**
     * Constructor used to know the libelle of this category and the list of the
     * article of this category.
     * 
     * @param libelle
     * @param articles
     */
    public Category(final String libelle, final List<Article> articles)
    {
        this(libelle);

        // The caller's list is kept by reference, so later changes to it show up in this category.
        _articles = articles;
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
     * Accessor method to get the _articles attribute.
     * 
     * @return the _articles
     */
    public List<Article> getArticles()
    {
        // Returns the stored list itself, or null when none was set.
        return _articles;
    }

    /**
     * Accessor method to set the _articles attribute.
     * 
     * @param articles
     *            the _articles to set
     */
    public void setArticles(final List<Article> articles)
    {
        _articles = articles;
    }

    /**
     * Description of the category of the article.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Each article is printed through its own toString, which leaves out its information
        // field.
        return "Category [_libelle=" + _libelle + ", _articles=" + _articles + "]";
    }
}
