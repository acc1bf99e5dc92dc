/*
 * Plain tag record: id, name, colour, sort order and icon.
 */
package app.model;

public final class TagData {
    public Long id;

    public String name;

    public String colour;

    public Integer sortOrder;

    public String icon;
}
