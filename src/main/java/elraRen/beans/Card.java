package elraRen.beans;

import java.util.Date;

/**
 * This class describes a card on which points or euro cora are accumulated.
 */
public final class Card extends AbstractBean
{
    /**
     * Fixed stream id; keep it unchanged so cards serialized before a field change can still be
     * read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Type codes matched exactly and case-sensitively against _type by isCora and isMalin.
     */
    private static final String CORA_TYPE = "CC";
    private static final String MALIN_TYPE = "CM";

    /**
     * Two-digit number prefixes, checked only when the type is already Cora. For example, num
     * "9312..." with type "CC" is Aurore, but the same num with type "CM" is not.
     */
    private static final String CORA_AURORE_PREFIX = "93";
    private static final String CORA_VISA_PREMIER_PREFIX = "92";
    private static final String CORA_VISA_PREFIX = "91";

    /** Num of the card. */
    protected String _num;

    /** Name of the card. */
    protected String _name;

    /** Pseudo to link with. */
    protected String _pseudo;

    /** Type of the card. */
    protected String _type;

    /** Number of points accumulated on the card. */
    protected Integer _nbPoint;

    /**
     * Date when we got the number of points accumulated on the card.
     */
    protected Date _dateSoldePoints;

    /**
     * Number of Euro Cora accumulated on the card.
     */
    protected Double _nbEuroCora;

    /**
     * Date when we got the number of Euro cora accumulated on the card.
     */
    protected Date _dateSoldeEurocora;

    /**
     * Empty (or) default constructor.
     */
    public Card()
    {
    }

    /**
     * Constructor to initialize target attributes.
     * 
     * @param num
     * @param name
     * @param pseudo
     */
    public Card(final String num, final String name, final String pseudo)
    {
        // Type, balances and their dates stay null, so isCora and isMalin return false until
        // setType is called.
        _num = num;
        _name = name;
        _pseudo = pseudo;
    }

    /**
     * Check if it is a Cora card (CC).
     * 
     * @return true if it is Cora,otherwise false.
     */
    public boolean isCora()
    {
        // Calling equals on the constant makes a null _type give false instead of throwing.
        return CORA_TYPE.equals(_type);
    }

    /**
     * Check if it is a Cora Aurore card (CC).
     * 
     * @return true if it is Cora Aurore,otherwise false.
     */
    public boolean isCoraAurore()
    {
        // The three prefixes differ in their first two digits, so at most one of the Aurore, Visa
        // Premier and Visa checks can be true for a card.
        return isCora() && hasNumPrefix(CORA_AURORE_PREFIX);
    }

    /**
     * Check if it is a Cora Visa Premier card (CC).
     * 
     * @return true if it is Cora Visa Premier,otherwise false.
     */
    public boolean isCoraVisaPremier()
    {
        return isCora() && hasNumPrefix(CORA_VISA_PREMIER_PREFIX);
    }

    /**
     * Check if it is a Cora Visa card (CC).
     * 
     * @return true if it is Cora Visa,otherwise false.
     */
    public boolean isCoraVisa()
    {
        return isCora() && hasNumPrefix(CORA_VISA_PREFIX);
    }

    /**
     * Check if num is not null and begins with the prefix.
     * 
     * @param prefix
     *            prefix to test.
     * @return true or false following the case described above.
     */
    private boolean hasNumPrefix(final String prefix)
    {
        // A card with no number never matches a prefix, so every prefix-based check returns false
        // for it.
        return (_num != null) && _num.startsWith(prefix);
    }

    /**
     * Check if it is a Malin card (CM).
     * 
     * @return true if it is Malin,otherwise false.
     */
    public boolean isMalin()
    {
        // Independent of the number; a Malin card is recognised by its type alone.
        return MALIN_TYPE.equals(_type);
    }

    /**
     * Accessor method to get the _num attribute.
     * 
     * @return the _num
     */
    public String getNum()
    {
        return _num;
    }

    /**
     * Accessor method to set the _num attribute.
     * 
     * @param num
     *            the _num to set
     */
    public void setNum(final String num)
    {
        _num = num;
    }

    /**
     * Accessor method to get the _name attribute.
     * 
     * @return the _name
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Accessor method to set the _name attribute.
     * 
     * @param name
     *            the _name to set
     */
    public void setName(final String name)
    {
        _name = name;
    }

    /**
     * Accessor method to get the _pseudo attribute.
     * 
     * @return the _pseudo
     */
    public String getPseudo()
    {
        return _pseudo;
    }

    /**
     * Accessor method to set the _pseudo attribute.
     * 
     * @param pseudo
     *            the _pseudo to set
     */
    public void setPseudo(final String pseudo)
    {
        _pseudo = pseudo;
    }

    /**
     * Accessor method to get the _type attribute.
     * 
     * @return the _type
     */
    public String getType()
    {
        return _type;
    }

    /**
     * Accessor method to set the _type attribute.
     * 
     * @param type
     *            the _type to set
     */
    public void setType(final String type)
    {
        _type = type;
    }

    /**
     * Accessor method to get the _nbPoint attribute.
     * 
     * @return the _nbPoint
     */
    public Integer getNbPoint()
    {
        return _nbPoint;
    }

    /**
     * Accessor method to set the _nbPoint attribute.
     * 
     * @param nbPoint
     *            the _nbPoint to set
     */
    public void setNbPoint(final Integer nbPoint)
    {
        _nbPoint = nbPoint;
    }

    /**
     * Accessor method to get the dateSoldePoints attribute.
     * 
     * @return the dateSoldePoints.
     */
    public Date getDateSoldePoints()
    {
        return _dateSoldePoints;
    }

    /**
     * Accessor method to set the dateSoldePoints attribute.
     * 
     * @param dateSoldePoints
     *            the dateSoldePoints to set.
     */
    public void setDateSoldePoints(final Date dateSoldePoints)
    {
        _dateSoldePoints = dateSoldePoints;
    }

    /**
     * Accessor method to get the _nbEuroCora attribute.
     * 
     * @return the _nbEuroCora
     */
    public Double getNbEuroCora()
    {
        return _nbEuroCora;
    }

    /**
     * Accessor method to set the _nbEuroCora attribute.
     * 
     * @param nbEuroCora
     *            the _nbEuroCora to set
     */
    public void setNbEuroCora(final Double nbEuroCora)
    {
        _nbEuroCora = nbEuroCora;
    }

    /**
     * Accessor method to get the dateSoldeEurocora attribute.
     * 
     * @return the dateSoldeEurocora
     */
    public Date getDateSoldeEurocora()
    {
        return _dateSoldeEurocora;
    }

    /**
     * Accessor method to set the dateSoldeEurocora attribute.
     * 
     * @param dateSoldeEurocora
     *            the dateSoldeEurocora to set
     */
    public void setDateSoldeEurocora(final Date dateSoldeEurocora)
    {
        _dateSoldeEurocora = dateSoldeEurocora;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "Card [_num=" + _num + ", _name=" + _name + ", _pseudo=" + _pseudo + ", _type=" + _type + ", _nbPoint=" + _nbPoint + ", _dateSoldePoints=" + _dateSoldePoints + ", _nbEuroCora=" + _nbEuroCora
                + ", _dateSoldeEurocora=" + _dateSoldeEurocora + "]";
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(final Object other)
    {
        // Cards are equal when their numbers are equal; name, pseudo, type and balances are
        // ignored. Anything other than a Card, null included, is not equal. _num must be non-null.
        return other instanceof Card && _num.equals(((Card) other).getNum());
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // From the number alone, as equals.
        return _num.hashCode();
    }
}
