/*
 * Click handler that opens the weather screen for a card, turning the card's type into the number
 * passed to openWeatherActivity.
 */
package alvavio;

import android.view.View;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

public final class CardActionListener implements View.OnClickListener {
    public final int type;
    public final CpJpOtherWeatherInfoCard card;
    public CardActionListener(CpJpOtherWeatherInfoCard card, int type) {
        this.type = type;
        this.card = card;
    }
    @Override
    public final void onClick(View view) {
        // Type 0 passes 3, type 1 passes 4, type 2 passes 1, type 3 passes 2, and any other type
        // passes 5.
        switch (type) {
            case 0:
                CpJpOtherWeatherInfoCard.openWeatherActivity(card, 3);
                break;
            case 1:
                CpJpOtherWeatherInfoCard.openWeatherActivity(card, 4);
                break;
            case 2:
                CpJpOtherWeatherInfoCard.openWeatherActivity(card, 1);
                break;
            case 3:
                CpJpOtherWeatherInfoCard.openWeatherActivity(card, 2);
                break;
            default:
                CpJpOtherWeatherInfoCard.openWeatherActivity(card, 5);
                break;
        }
    }
}
