package com.d.c.d.a.tlv;

/**
 * TLV data definition
 */
public interface TagDescriptor {

    /**
     * Returns the data tag.
     *
     * @return tag
     */
    public int getTag();

    /**
     * Returns the data type.
     *
     * @return type
     */
    public DataFormat getType();

    /**
     * Returns the minimal length of binary values.
     *
     * @return length
     */
    public int getMinLength();

    /**
     * Returns the maximum length of binary values.
     *
     * @return length
     */
    public int getMaxLength();

    /**
     * Returns the length of binary values.
     *
     * @return fixed length of binary value.
     */
    public int getFixedLength();

    /**
     * Returns whether the data element is a constructed element.
     *
     * @return <tt>true</tt> if the data element is a constructed element,
     * <tt>false</tt> otherwise.
     */
    public boolean isConstructed();

    /**
     * Returns whether the data element is a required element.
     *
     * @return <tt>true</tt> if the data element is a required element,
     * <tt>false</tt> otherwise.
     */
    public boolean isRequired();
}
