/*
 * Maps a card set, a suit index and a card value to the drawable resource id of that card face,
 * and fills the table once in a static initializer when the class is first used.
 * CardRenderer.computeResId reads it. The set index is the position of the chosen style among the
 * list_style_card_id values, capped by this array's first length of three. The suit index comes
 * from TextBuilder.indexOf, and the value is used as it is. The class is abstract and has no
 * instance members, so code reaches it only through its static field.
 */
package app.cards.render;

import fr.selrerex.pouilleux.R;

/**
 * Table de correspondance [jeu][couleur][valeur] vers les ressources drawable des faces de cartes.
 */
public abstract class CardFaceTable {
    /**
     * The dimensions are 3 sets by 4 suits by 14 values, 168 cells, and the initializer writes
     * every one of them. No cell keeps the default 0, which cardImageFor would read as no
     * resource. Any index outside these bounds, such as a card value of 14 or a negative suit
     * index, throws ArrayIndexOutOfBoundsException when read.
     */
    public static final int[][][] images = new int[3][4][14];

    static {
        // Cell 0 of every suit in a set holds that set's joker, so all four suit rows share one
        // joker drawable. computeResId reads a value 0 card at [row][0][0] without calling
        // TextBuilder.indexOf, so a joker's suit never changes the lookup.
        images[0][0][0] = R.drawable.t0_joker;
        // From here, cells 1 to 13 follow the value index directly, and the drawable name carries
        // the suit index plus one. Second index 0 gives the _1 suffix, so images[0][0][1] is
        // t0_c1_1.
        images[0][0][1] = R.drawable.t0_c1_1;
        images[0][0][2] = R.drawable.t0_c2_1;
        images[0][0][3] = R.drawable.t0_c3_1;
        images[0][0][4] = R.drawable.t0_c4_1;
        images[0][0][5] = R.drawable.t0_c5_1;
        images[0][0][6] = R.drawable.t0_c6_1;
        images[0][0][7] = R.drawable.t0_c7_1;
        images[0][0][8] = R.drawable.t0_c8_1;
        images[0][0][9] = R.drawable.t0_c9_1;
        images[0][0][10] = R.drawable.t0_c10_1;
        images[0][0][11] = R.drawable.t0_c11_1;
        images[0][0][12] = R.drawable.t0_c12_1;
        images[0][0][13] = R.drawable.t0_c13_1;

        // The second suit of set 0 has the same layout with the suffix _2. A card whose suit gives
        // TextBuilder.indexOf 1 and whose value is 7 resolves to t0_c7_2.
        images[0][1][0] = R.drawable.t0_joker;
        images[0][1][1] = R.drawable.t0_c1_2;
        images[0][1][2] = R.drawable.t0_c2_2;
        images[0][1][3] = R.drawable.t0_c3_2;
        images[0][1][4] = R.drawable.t0_c4_2;
        images[0][1][5] = R.drawable.t0_c5_2;
        images[0][1][6] = R.drawable.t0_c6_2;
        images[0][1][7] = R.drawable.t0_c7_2;
        images[0][1][8] = R.drawable.t0_c8_2;
        images[0][1][9] = R.drawable.t0_c9_2;
        images[0][1][10] = R.drawable.t0_c10_2;
        images[0][1][11] = R.drawable.t0_c11_2;
        images[0][1][12] = R.drawable.t0_c12_2;
        images[0][1][13] = R.drawable.t0_c13_2;

        images[0][2][0] = R.drawable.t0_joker;
        images[0][2][1] = R.drawable.t0_c1_3;
        images[0][2][2] = R.drawable.t0_c2_3;
        images[0][2][3] = R.drawable.t0_c3_3;
        images[0][2][4] = R.drawable.t0_c4_3;
        images[0][2][5] = R.drawable.t0_c5_3;
        images[0][2][6] = R.drawable.t0_c6_3;
        images[0][2][7] = R.drawable.t0_c7_3;
        images[0][2][8] = R.drawable.t0_c8_3;
        images[0][2][9] = R.drawable.t0_c9_3;
        images[0][2][10] = R.drawable.t0_c10_3;
        images[0][2][11] = R.drawable.t0_c11_3;
        images[0][2][12] = R.drawable.t0_c12_3;
        images[0][2][13] = R.drawable.t0_c13_3;

        images[0][3][0] = R.drawable.t0_joker;
        images[0][3][1] = R.drawable.t0_c1_4;
        images[0][3][2] = R.drawable.t0_c2_4;
        images[0][3][3] = R.drawable.t0_c3_4;
        images[0][3][4] = R.drawable.t0_c4_4;
        images[0][3][5] = R.drawable.t0_c5_4;
        images[0][3][6] = R.drawable.t0_c6_4;
        images[0][3][7] = R.drawable.t0_c7_4;
        images[0][3][8] = R.drawable.t0_c8_4;
        images[0][3][9] = R.drawable.t0_c9_4;
        images[0][3][10] = R.drawable.t0_c10_4;
        images[0][3][11] = R.drawable.t0_c11_4;
        images[0][3][12] = R.drawable.t0_c12_4;
        images[0][3][13] = R.drawable.t0_c13_4;

        // Set 1 repeats the layout with the t1 prefix. It is used when card style option 101
        // equals the second value in list_style_card_id, where the matching loop stops at i = 1.
        // In that set, a value 12 card with suit index 3 resolves to t1_c12_4.
        images[1][0][0] = R.drawable.t1_joker;
        images[1][0][1] = R.drawable.t1_c1_1;
        images[1][0][2] = R.drawable.t1_c2_1;
        images[1][0][3] = R.drawable.t1_c3_1;
        images[1][0][4] = R.drawable.t1_c4_1;
        images[1][0][5] = R.drawable.t1_c5_1;
        images[1][0][6] = R.drawable.t1_c6_1;
        images[1][0][7] = R.drawable.t1_c7_1;
        images[1][0][8] = R.drawable.t1_c8_1;
        images[1][0][9] = R.drawable.t1_c9_1;
        images[1][0][10] = R.drawable.t1_c10_1;
        images[1][0][11] = R.drawable.t1_c11_1;
        images[1][0][12] = R.drawable.t1_c12_1;
        images[1][0][13] = R.drawable.t1_c13_1;

        images[1][1][0] = R.drawable.t1_joker;
        images[1][1][1] = R.drawable.t1_c1_2;
        images[1][1][2] = R.drawable.t1_c2_2;
        images[1][1][3] = R.drawable.t1_c3_2;
        images[1][1][4] = R.drawable.t1_c4_2;
        images[1][1][5] = R.drawable.t1_c5_2;
        images[1][1][6] = R.drawable.t1_c6_2;
        images[1][1][7] = R.drawable.t1_c7_2;
        images[1][1][8] = R.drawable.t1_c8_2;
        images[1][1][9] = R.drawable.t1_c9_2;
        images[1][1][10] = R.drawable.t1_c10_2;
        images[1][1][11] = R.drawable.t1_c11_2;
        images[1][1][12] = R.drawable.t1_c12_2;
        images[1][1][13] = R.drawable.t1_c13_2;

        images[1][2][0] = R.drawable.t1_joker;
        images[1][2][1] = R.drawable.t1_c1_3;
        images[1][2][2] = R.drawable.t1_c2_3;
        images[1][2][3] = R.drawable.t1_c3_3;
        images[1][2][4] = R.drawable.t1_c4_3;
        images[1][2][5] = R.drawable.t1_c5_3;
        images[1][2][6] = R.drawable.t1_c6_3;
        images[1][2][7] = R.drawable.t1_c7_3;
        images[1][2][8] = R.drawable.t1_c8_3;
        images[1][2][9] = R.drawable.t1_c9_3;
        images[1][2][10] = R.drawable.t1_c10_3;
        images[1][2][11] = R.drawable.t1_c11_3;
        images[1][2][12] = R.drawable.t1_c12_3;
        images[1][2][13] = R.drawable.t1_c13_3;

        images[1][3][0] = R.drawable.t1_joker;
        images[1][3][1] = R.drawable.t1_c1_4;
        images[1][3][2] = R.drawable.t1_c2_4;
        images[1][3][3] = R.drawable.t1_c3_4;
        images[1][3][4] = R.drawable.t1_c4_4;
        images[1][3][5] = R.drawable.t1_c5_4;
        images[1][3][6] = R.drawable.t1_c6_4;
        images[1][3][7] = R.drawable.t1_c7_4;
        images[1][3][8] = R.drawable.t1_c8_4;
        images[1][3][9] = R.drawable.t1_c9_4;
        images[1][3][10] = R.drawable.t1_c10_4;
        images[1][3][11] = R.drawable.t1_c11_4;
        images[1][3][12] = R.drawable.t1_c12_4;
        images[1][3][13] = R.drawable.t1_c13_4;

        // Set 2, with the t2 prefix, is the last row that can be chosen. The matching loop in
        // computeResId stops at images.length, so a style at position 3 or later in
        // list_style_card_id is never matched. The row then stays 0, which is the t0 set, as it
        // does when no style matches.
        images[2][0][0] = R.drawable.t2_joker;
        images[2][0][1] = R.drawable.t2_c1_1;
        images[2][0][2] = R.drawable.t2_c2_1;
        images[2][0][3] = R.drawable.t2_c3_1;
        images[2][0][4] = R.drawable.t2_c4_1;
        images[2][0][5] = R.drawable.t2_c5_1;
        images[2][0][6] = R.drawable.t2_c6_1;
        images[2][0][7] = R.drawable.t2_c7_1;
        images[2][0][8] = R.drawable.t2_c8_1;
        images[2][0][9] = R.drawable.t2_c9_1;
        images[2][0][10] = R.drawable.t2_c10_1;
        images[2][0][11] = R.drawable.t2_c11_1;
        images[2][0][12] = R.drawable.t2_c12_1;
        images[2][0][13] = R.drawable.t2_c13_1;

        images[2][1][0] = R.drawable.t2_joker;
        images[2][1][1] = R.drawable.t2_c1_2;
        images[2][1][2] = R.drawable.t2_c2_2;
        images[2][1][3] = R.drawable.t2_c3_2;
        images[2][1][4] = R.drawable.t2_c4_2;
        images[2][1][5] = R.drawable.t2_c5_2;
        images[2][1][6] = R.drawable.t2_c6_2;
        images[2][1][7] = R.drawable.t2_c7_2;
        images[2][1][8] = R.drawable.t2_c8_2;
        images[2][1][9] = R.drawable.t2_c9_2;
        images[2][1][10] = R.drawable.t2_c10_2;
        images[2][1][11] = R.drawable.t2_c11_2;
        images[2][1][12] = R.drawable.t2_c12_2;
        images[2][1][13] = R.drawable.t2_c13_2;

        images[2][2][0] = R.drawable.t2_joker;
        images[2][2][1] = R.drawable.t2_c1_3;
        images[2][2][2] = R.drawable.t2_c2_3;
        images[2][2][3] = R.drawable.t2_c3_3;
        images[2][2][4] = R.drawable.t2_c4_3;
        images[2][2][5] = R.drawable.t2_c5_3;
        images[2][2][6] = R.drawable.t2_c6_3;
        images[2][2][7] = R.drawable.t2_c7_3;
        images[2][2][8] = R.drawable.t2_c8_3;
        images[2][2][9] = R.drawable.t2_c9_3;
        images[2][2][10] = R.drawable.t2_c10_3;
        images[2][2][11] = R.drawable.t2_c11_3;
        images[2][2][12] = R.drawable.t2_c12_3;
        images[2][2][13] = R.drawable.t2_c13_3;

        images[2][3][0] = R.drawable.t2_joker;
        images[2][3][1] = R.drawable.t2_c1_4;
        images[2][3][2] = R.drawable.t2_c2_4;
        images[2][3][3] = R.drawable.t2_c3_4;
        images[2][3][4] = R.drawable.t2_c4_4;
        images[2][3][5] = R.drawable.t2_c5_4;
        images[2][3][6] = R.drawable.t2_c6_4;
        images[2][3][7] = R.drawable.t2_c7_4;
        images[2][3][8] = R.drawable.t2_c8_4;
        images[2][3][9] = R.drawable.t2_c9_4;
        images[2][3][10] = R.drawable.t2_c10_4;
        images[2][3][11] = R.drawable.t2_c11_4;
        images[2][3][12] = R.drawable.t2_c12_4;
        // This is the last of the 168 writes, so after the static block ends, every
        // [set][suit][value] cell holds a drawable id.
        images[2][3][13] = R.drawable.t2_c13_4;
    }

}
