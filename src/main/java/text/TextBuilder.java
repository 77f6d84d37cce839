package text;

/**
 * Small text helpers shared by several areas.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** A builder that starts with first followed by second. */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** The index 0..3 of a card suit (see cards.CardModel.SUITS). */
    public static int indexOf(char suit) {
        return cards.CardModel.SUITS.indexOf(suit);
    }
}
