package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apna555.R;

import java.util.ArrayList;

import app.ui.BackgroundActivity;
import app.ui.DialogButtonClickListener;
import app.ui.GameButtonClickListener;
import app.ui.GameSelectListener;
import app.ui.GamesButtonClickListener;

/**
 * The games of one market. Each game tile fills numberList with the numbers its bet screen offers
 * and opens that screen, or shows the market-closed dialog when the session it needs is over.
 */
public class games extends BackgroundActivity {
    /** A marker read by the lock-screen dialog button and the back tile; nothing sets it. */
    public static int staticFlag;

    /**
     * The same object as this, kept for the listeners that get this activity.
     */
    public Context context;
    public String market;
    /** "1" while the open session takes bets (extra "is_open"). */
    public String openAvailable;
    /** "1" while the close session takes bets (extra "is_close"). */
    public String closeAvailable;
    /** The open and close times shown by the market-closed dialog. */
    public String openResult;
    public String closeResult;
    /** The numbers handed to the next bet screen as "list". */
    public ArrayList<String> numberList = new ArrayList<>();
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        market = getIntent().getStringExtra("market");
        // Missing extras count as closed ("0") and as empty times (""), never null.
        openAvailable = getIntent().hasExtra("is_open") ? getIntent().getStringExtra("is_open") : "0";
        closeAvailable = getIntent().hasExtra("is_close") ? getIntent().getStringExtra("is_close") : "0";
        openResult = getIntent().hasExtra("open_time") ? getIntent().getStringExtra("open_time") : "";
        closeResult = getIntent().hasExtra("close_time") ? getIntent().getStringExtra("close_time") : "";
        setContentView(R.layout.games);
        wireOtherTiles();
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
        ((TextView) findViewById(R.id.market)).setText(market);
        // The number picks the tile's action inside each listener class, so the same number in two
        // classes means two different tiles. The back button is kind 2 of
        // GamesButtonClickListener.
        findViewById(R.id.back).setOnClickListener(new GamesButtonClickListener(this, 2));
        findViewById(R.id.tile_jodi).setOnClickListener(new GamesButtonClickListener(this, 0));
        findViewById(R.id.tile_choice_panna).setOnClickListener(new GamesButtonClickListener(this, 1));
        findViewById(R.id.tile_half_sangam).setOnClickListener(new GamesButtonClickListener(this, 3));
        findViewById(R.id.tile_single_bulk).setOnClickListener(new GamesButtonClickListener(this, 4));
        findViewById(R.id.tile_group_jodi).setOnClickListener(new GameButtonClickListener(this, 0));
        findViewById(R.id.tile_single_patti_bulk).setOnClickListener(new GameButtonClickListener(this, 1));
        findViewById(R.id.tile_double_patti).setOnClickListener(new GameButtonClickListener(this, 2));
        findViewById(R.id.tile_full_sangam).setOnClickListener(new GameButtonClickListener(this, 3));
        findViewById(R.id.tile_odd_even).setOnClickListener(new GameButtonClickListener(this, 4));
        findViewById(R.id.tile_panel_group).setOnClickListener(new GameSelectListener(this, 0));
        findViewById(R.id.tile_sp_motor).setOnClickListener(new GameSelectListener(this, 1));
        findViewById(R.id.tile_triple_patti).setOnClickListener(new GameSelectListener(this, 2));
        findViewById(R.id.tile_all_in_one).setOnClickListener(new GameSelectListener(this, 3));
        findViewById(R.id.tile_crossing_jodi).setOnClickListener(new GameSelectListener(this, 4));
    }

    /**
     * The tiles of the screens nothing else opens: each starts its screen with the market and its
     * sessions' flags; the two bet grids also get their game and its numbers (the single digits,
     * the jodis).
     */
    public void wireOtherTiles() {
        // tiles and screens are parallel: tiles[i] opens screens[i]. The loop runs over
        // tiles.length, so a shorter screens array throws ArrayIndexOutOfBoundsException.
        int[] tiles = {R.id.betting_tile, R.id.jodi_betting_tile, R.id.crossing_tile, R.id.red_bracket_tile, R.id.sp_dp_tp_tile, R.id.family_sangam_tile, R.id.betting_group_tile, R.id.game_selection_tile};
        Class<?>[] screens = {betting.class, jodi_betting.class, crossing.class, RedBracket.class, SpDpTp.class, FamilySangam.class, BettingGroup.class, GameSelection.class};
        for (int i = 0; i < tiles.length; i++) {
            // Copied to a local so the lambda captures this tile's screen and not the loop index.
            Class<?> screen = screens[i];
            findViewById(tiles[i]).setOnClickListener(view -> {
                // numberList is shared by every tile. Clearing it keeps an earlier tap's numbers
                // out of this screen's list.
                numberList.clear();
                // betting gets the 10 single digits and every other screen gets the 100 jodis.
                // This matches the "game" extra below.
                if (screen == betting.class) addSingleDigit(); else addJodi();
                startActivity(new Intent(this, screen).putExtra("market", market).putExtra("game", screen == betting.class ? "single" : "jodi").putExtra("list", numberList)
                        .putExtra("is_open", openAvailable).putExtra("is_close", closeAvailable));
            });
        }
    }

    /** Adds the single digits 0 to 9. */
    public void addSingleDigit() {
        for (int digit = 0; digit <= 9; digit++) {
            numberList.add(String.valueOf(digit));
        }
    }

    /** Adds the jodis 00 to 99. */
    public void addJodi() {
        for (int jodi = 0; jodi <= 99; jodi++) {
            // Padded to two digits, so 7 becomes "07" and every jodi has length 2, which
            // group_jodi relies on.
            numberList.add(String.format("%02d", jodi));
        }
    }

    /** Adds the 120 single pattis: three different digits. */
    public void addSinglePatti() {
        addPanas(3);
    }

    /** Adds the 90 double pattis: two digits the same. */
    public void addDoublePatti() {
        addPanas(2);
    }

    /** Adds the 10 triple pattis: three digits the same. */
    public void addTriplePatti() {
        addPanas(1);
    }

    /** The pana list of the choice panna game: the single pattis. */
    public void preparePanaList() {
        addSinglePatti();
    }

    /** Completes the pana list of half sangam with the double and triple pattis. */
    public void prepareSangamList() {
        addDoublePatti();
        addTriplePatti();
    }

    /** Adds the digits half sangam pairs with a pana. */
    public void prepareSangamDigits() {
        addSingleDigit();
    }

    /** Adds every pana with the given count of different digits. */
    private void addPanas(int distinct) {
        numberList.addAll(panas(distinct));
    }

    /**
     * Every pana with the given count of different digits, or every pana for 0. A pana's digits go
     * up, 0 counting as 10 ("128", "190", "000" comes after "999").
     */
    public static ArrayList<String> panas(int distinct) {
        ArrayList<String> panas = new ArrayList<>();
        // Digits run 1 to 10 instead of 0 to 9, so 0 sorts as the largest digit. a % 10 turns 10
        // back into 0 below.
        for (int a = 1; a <= 10; a++) {
            // b starts at a and c at b, so digits never go down. Each pana appears once: 220 in
            // all, split as 120 + 90 + 10.
            for (int b = a; b <= 10; b++) {
                for (int c = b; c <= 10; c++) {
                    // The digits never go down, so the distinct count is 1 plus each step up. For
                    // example, a=1, b=1, c=3 gives 1 + 0 + 1 = 2, a double patti ("113").
                    if (distinct == 0 || 1 + (b != a ? 1 : 0) + (c != b ? 1 : 0) == distinct) {
                        // The leading "" makes + join strings; without it the three digits would
                        // be added as ints. For example, 1, 2, 10 gives "120".
                        panas.add("" + a % 10 + b % 10 + c % 10);
                    }
                }
            }
        }
        return panas;
    }

    /** The session dialog's close button opens LockScreen through this screen's launcher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        // Kind 9; other screens pass other kinds to the same listener.
        return new DialogButtonClickListener(this, dialog, 9);
    }
}
