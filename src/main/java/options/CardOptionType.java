package options;

/**
 * The kinds of row a card options sheet shows.
 */
public enum CardOptionType {
    ITEM, DELIMITER
}
