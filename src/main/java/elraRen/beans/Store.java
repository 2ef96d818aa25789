package elraRen.beans;

/**
 * This class describes a store.
 */
public final class Store extends AbstractBean
{
    /**
     * Do not change it. Needed to be compatible between different versions. If
     * you change the signature of this class then set a new VersionId.
     */
    private static final long serialVersionUID = 7117008831073063210L;

    /** Title of the store. */
    private String _title;

    /** Adresses of the store. */
    private String _adresses;

    /** Dept of the store. */
    private String _dept;

    /** Phone of the store. */
    private String _phone;

    /** Description of the store. */
    private String _description;

    /** Latitude of the store. */
    private Float _latitude;

    /** Longitude of the store. */
    private Float _longitude;

    /** Distance from the store to my postion. */
    private Float _distanceFrom;

    /**
     * Empty (or) default constructor.
     */
    public Store()
    {
        // Every store starts at the largest float distance, so any computed distance compares
        // smaller than that of a store not yet measured.
        _distanceFrom = Float.MAX_VALUE;
    }

    /**
     * Constructor to initialize target attributes.
     * 
     * @param title
     * @param adresses
     * @param dept
     * @param phone
     * @param description
     * @param latitude
     * @param longitude
     */
    public Store(final String title, final String adresses, final String dept, final String phone, final String description, final Float latitude, final Float longitude)
    {
        // Chaining here makes this constructor also start with the maximal distance.
        this();

        _title = title;
        _adresses = adresses;
        _dept = dept;
        _phone = phone;
        _description = description;
        // Coordinates are kept as given; null is allowed, and no range is checked.
        _latitude = latitude;
        _longitude = longitude;
    }

    /**
     * Accessor method to get the _title attribute.
     * 
     * @return the _title
     */
    public String getTitle()
    {
        return _title;
    }

    /**
     * Accessor method to set the _title attribute.
     * 
     * @param title
     *            the _title to set
     */
    public void setTitle(final String title)
    {
        _title = title;
    }

    /**
     * Accessor method to get the _adresses attribute.
     * 
     * @return the _adresses
     */
    public String getAdresses()
    {
        return _adresses;
    }

    /**
     * Accessor method to set the _adresses attribute.
     * 
     * @param adresses
     *            the _adresses to set
     */
    public void setAdresses(final String adresses)
    {
        _adresses = adresses;
    }

    /**
     * Accessor method to get the _dept attribute.
     * 
     * @return the _dept
     */
    public String getDept()
    {
        return _dept;
    }

    /**
     * Accessor method to set the _dept attribute.
     * 
     * @param dept
     *            the _dept to set
     */
    public void setDept(final String dept)
    {
        _dept = dept;
    }

    /**
     * Accessor method to get the _phone attribute.
     * 
     * @return the _phone
     */
    public String getPhone()
    {
        return _phone;
    }

    /**
     * Accessor method to set the _phone attribute.
     * 
     * @param phone
     *            the _phone to set
     */
    public void setPhone(final String phone)
    {
        _phone = phone;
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
     * Accessor method to get the _latitude attribute.
     * 
     * @return the _latitude
     */
    public Float getLatitude()
    {
        return _latitude;
    }

    /**
     * Accessor method to set the _latitude attribute.
     * 
     * @param latitude
     *            the _latitude to set
     */
    public void setLatitude(final Float latitude)
    {
        _latitude = latitude;
    }

    /**
     * Accessor method to get the _longitude attribute.
     * 
     * @return the _longitude
     */
    public Float getLongitude()
    {
        return _longitude;
    }

    /**
     * Accessor method to set the _longitude attribute.
     * 
     * @param longitude
     *            the _longitude to set
     */
    public void setLongitude(final Float longitude)
    {
        _longitude = longitude;
    }

    /**
     * Accessor method to get the _distanceFrom attribute.
     * 
     * @return the _distanceFrom
     */
    public Float getDistanceFrom()
    {
        return _distanceFrom;
    }

    /**
     * Accessor method to set the _distanceFrom attribute.
     * 
     * @param distanceFrom
     *            the _distanceFrom to set
     */
    public void setDistanceFrom(final Float distanceFrom)
    {
        // Accepts null, which replaces the default maximal distance.
        _distanceFrom = distanceFrom;
    }

    /**
     * Description of the store.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // All fields are listed, including the distance, which reads as Float.MAX_VALUE until it
        // is set.
        return "Store [_title=" + _title + ", _adresses=" + _adresses + ", _dept=" + _dept + ", _phone=" + _phone + ", _description=" + _description + ", _latitude=" + _latitude + ", _longitude="
                + _longitude + ", _distanceFrom=" + _distanceFrom + "]";
    }
}
