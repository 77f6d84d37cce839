package app.cards.render;

import android.content.Context;

import app.overlay.CardNode;
import app.overlay.TableBoard;
import app.overlay.SceneNode;

import cards.CardModel;

import fr.selrerex.pouilleux.R;

import settings.GameSettings;

import text.TextBuilder;

import util.Apps;

/**
 * Résout les drawables des cartes, du plateau et du dos selon les styles choisis
 * dans les réglages.
 */
public final class CardRenderer extends BaseRenderer {

    public final CardImage backImage;

    public CardRenderer(Context context, GameSettings settings, float scale) {
        super(context, settings, scale);

        // ── Cache dos ────────────────────────────────────────────────────────
        int resId = R.drawable.dos0;
        // The back style is read only here, so backImage keeps the style found at construction.
        final int styleId = (Integer) this.settings.getOption(102).getValue();

        // Ids and drawables are paired by index and scanned up to the shorter array. With no
        // match, the default dos0 is kept.
        final int[] cardBacksIds = context.getResources().getIntArray(R.array.list_style_card_back_id);
        final int[] cardBacksDrawables = Apps.getResourceIds(context, R.array.list_style_card_back_image);
        for (int i = 0; i < cardBacksIds.length && i < cardBacksDrawables.length; i++) {
            if (cardBacksIds[i] == styleId) {
                resId = cardBacksDrawables[i];
                break;
            }
        }
        backImage = new CardImage(context, resId);
    }

    /**
     * Résout l'identifiant de ressource associé au nœud de scène.
     */
    @Override
    public int computeResId(SceneNode sceneNode) {
        // A TableBoard maps to a table image and a CardNode holding a CardModel maps to a face.
        // Anything else returns 0, which cardImageFor treats as no resource.
        final Context context = this.context;
        final GameSettings settings = this.settings;
        if (sceneNode instanceof TableBoard) {
            int resId = R.drawable.plateau0;
            final int styleId = (Integer) settings.getOption(103).getValue();

            // This uses the same pairing as the back and falls back to plateau0.
            final int[] tablesIds = context.getResources().getIntArray(R.array.list_style_table_id);
            final int[] tablesDrawables = Apps.getResourceIds(context, R.array.list_style_table_image);
            for (int i = 0; i < tablesIds.length && i < tablesDrawables.length; i++) {
                if (tablesIds[i] == styleId) {
                    resId = tablesDrawables[i];
                    break;
                }
            }
            return resId;
        } else if (sceneNode instanceof CardNode) {
            Object userData = ((CardNode) sceneNode).model;
            // The lookup below needs a value in 0..13 and, for non-zero values, a suit index in
            // 0..3. Otherwise it throws ArrayIndexOutOfBoundsException.
            if (userData instanceof CardModel) {
                CardModel cardModel = (CardModel) userData;
                int row = 0;
                final int cardSetStyle = (Integer) settings.getOption(101).getValue();
                final int[] cardsSetsIds = context.getResources().getIntArray(R.array.list_style_card_id);
                final int[][][] imageDrawables = CardFaceTable.images;

                // The loop is also bounded by images.length, so a style found at position 3 or
                // later leaves row at 0.
                for (int i = 0; i < cardsSetsIds.length && i < imageDrawables.length; i++) {
                    if (cardsSetsIds[i] == cardSetStyle) {
                        row = i;
                        break;
                    }
                }

                // La valeur 0 (joker) utilise l'image de la première couleur
                return cardModel.value == 0 ? imageDrawables[row][0][0]
                        : imageDrawables[row][TextBuilder.indexOf(cardModel.suit)][cardModel.value];
            }
        }
        return 0;
    }
}
