package com.evveza.androidmatkaa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.apna555.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.SwitchClickListener;
import app.listeners.ResultListener;
import app.ui.BackgroundActivity;
import app.ui.BidHistoryAdapter;
import app.ui.DialogClickListener2;
import app.ui.GroupJodiBackCallback;
import app.ui.IndexCallback;
import app.ui.JodiToggleClickListener;

/**
 * Group bets: a typed jodi adds its whole family (each digit or its cut, either order); for the
 * panel games a typed pana adds its panel family, and two typed digits add every pana holding them.
 */
public class group_jodi extends BackgroundActivity implements IndexCallback {
    public String marketName;
    public String gameName;
    /** The game ("jodi", "Panel Group", "Two Digit Panel", ...); it picks how a number expands. */
    public String gameType;
    /** "1" when the market's open session still takes bets (extra "open_av"). */
    public String statusFlag;
    /** 0 for the open session, 1 for the close session. */
    public int session;
    /** The numbers of the game, as the game screen sent them in "list". */
    public ArrayList<String> validNumbers;
    /** The jodi families: each jodi of the list is in exactly one of them. */
    public List<ArrayList<String>> numberGroups = new ArrayList<>();
    /** A pana's panel family, and two digits' panas, by the number typed. */
    public HashMap<String, ArrayList<String>> panelGroups = new HashMap<>();
    public ArrayList<String> numbers = new ArrayList<>();
    public ArrayList<String> amounts = new ArrayList<>();
    public ArrayList<String> types = new ArrayList<>();
    public int totalAmount;
    public TextView firstTab;
    public TextView secondTab;
    public EditText numberInput;
    public EditText amountInput;
    public RecyclerView betList;
    public TextView countView;
    public TextView totalView;
    public DrawerLayout panel;
    public BetConfirmView betConfirm;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        marketName = getIntent().getStringExtra("market");
        gameName = getIntent().getStringExtra("game");
        // A copy of gameName; the expansion of a typed number reads gameType.
        gameType = gameName;
        // A missing extra counts as "0", which moves the bets to the close session below.
        statusFlag = getIntent().hasExtra("open_av") ? getIntent().getStringExtra("open_av") : "0";
        validNumbers = getIntent().hasExtra("list")
                ? (ArrayList<String>) getIntent().getSerializableExtra("list") : new ArrayList<>();
        // Jodis (length 2) get a jodi family and panas (length 3) get a panel family. Numbers of
        // any other length are skipped.
        for (String number : validNumbers) {
            if (number.length() == 2) {
                addJodiFamily(number);
            } else if (number.length() == 3) {
                panelGroups.put(number, panelFamily(number));
            }
        }
        // Two digits stand for every pana of the list that holds them both.
        for (int first = 0; first <= 9; first++) {
            // second starts at first, so each unordered pair is built once and then stored under
            // both orders.
            for (int second = first; second <= 9; second++) {
                ArrayList<String> panas = new ArrayList<>();
                for (String number : validNumbers) {
                    // replaceFirst drops one copy of first. If first is not in the pana, rest
                    // keeps length 3 and fails the test below. For example, "128" with 1 gives
                    // "28", which holds 8. With first equal to second, the digit must appear
                    // twice: "112" with 1,1 matches, "123" does not.
                    String rest = number.length() == 3 ? number.replaceFirst(String.valueOf(first), "") : "";
                    if (rest.length() == 2 && rest.contains(String.valueOf(second))) {
                        panas.add(number);
                    }
                }
                if (!panas.isEmpty()) {
                    // Both keys point at the same list object, so a change through one key shows
                    // under the other. Two-digit keys never collide with the three-digit pana
                    // keys.
                    panelGroups.put("" + first + second, panas);
                    panelGroups.put("" + second + first, panas);
                }
            }
        }
        setContentView(R.layout.group_jodi);
        firstTab = findViewById(R.id.open);
        secondTab = findViewById(R.id.close);
        numberInput = findViewById(R.id.number);
        amountInput = findViewById(R.id.amount);
        betList = findViewById(R.id.recycler);
        countView = findViewById(R.id.count);
        totalView = findViewById(R.id.total);
        panel = findViewById(R.id.drawer);
        firstTab.setOnClickListener(new JodiToggleClickListener(this, 0));
        // The close tab's listener must be set before the performClick below runs it.
        secondTab.setOnClickListener(new ClickDispatcher(19, this));
        findViewById(R.id.back).setOnClickListener(new JodiToggleClickListener(this, 1));
        findViewById(R.id.add).setOnClickListener(new SwitchClickListener(23, this));
        findViewById(R.id.submit).setOnClickListener(new ClickDispatcher2(21, this));
        getOnBackPressedDispatcher().addCallback(this, new GroupJodiBackCallback(this));
        // The bets go to the session that still takes them.
        if (!statusFlag.equals("1")) {
            // performClick runs the close tab's listener as if it were tapped, selecting the close
            // session.
            secondTab.performClick();
        }
        betConfirm = new BetConfirmView(this);
        // Registered in onCreate, as registerForActivityResult requires. ResultListener(19)
        // receives LockScreen's answer and leads to refresh().
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ResultListener(19, this));
    }

    /** After a relock, the session message's button opens the MPIN lock through lockScreenLauncher. */
    @Override
    protected View.OnClickListener sessionCloseListener(AlertDialog dialog) {
        return new DialogClickListener2(this, 8, dialog);
    }

    /** Called when LockScreen answers OK. Nothing here comes from the server; the bets stay. */
    public void refresh() {
    }

    /** Deletes the bet at the given row, then shows the new count and total. */
    @Override
    public void onIndex(int selectedIndex) {
        totalAmount = BidHistoryAdapter.removeBet(selectedIndex, numbers, amounts, types, betList, countView, totalView);
    }

    /** The cut of a digit: the digit 5 away from it. */
    private static char cut(char digit) {
        // Only meant for '0' to '9'. For example, '7' gives '2' and '3' gives '8'.
        return (char) ('0' + (digit - '0' + 5) % 10);
    }

    /** Adds the family of a jodi to numberGroups unless an earlier jodi's family holds it. */
    private void addJodiFamily(String jodi) {
        // The scan is linear over the groups built so far. Any jodi already placed is skipped, so
        // no jodi lands in two groups. For example, "16" is skipped after "11", because the family
        // of "11" is 11, 16, 61 and 66.
        for (ArrayList<String> group : numberGroups) {
            if (group.contains(jodi)) {
                return;
            }
        }
        ArrayList<String> group = new ArrayList<>();
        for (char first : new char[]{jodi.charAt(0), cut(jodi.charAt(0))}) {
            for (char second : new char[]{jodi.charAt(1), cut(jodi.charAt(1))}) {
                for (String member : new String[]{"" + first + second, "" + second + first}) {
                    // Repeated or cut-paired digits build the same jodi more than once. "12"
                    // yields 8 members, "11" only 4.
                    if (!group.contains(member)) {
                        group.add(member);
                    }
                }
            }
        }
        numberGroups.add(group);
    }

    /** The panel family of a pana: each digit or its cut, digits going up with 0 counting as 10. */
    private static ArrayList<String> panelFamily(String pana) {
        ArrayList<String> family = new ArrayList<>();
        // Bit i of mask chooses pana digit i or its cut: 8 combinations for 3 digits. For example,
        // "128" with mask 1 gives "628", which sorts to "268".
        for (int mask = 0; mask < 8; mask++) {
            char[] digits = new char[3];
            for (int i = 0; i < 3; i++) {
                digits[i] = (mask & (1 << i)) == 0 ? pana.charAt(i) : cut(pana.charAt(i));
            }
            // Sorting "0" as 10 puts it last, as panas are written.
            String member = new String(digits).chars().map(c -> c == '0' ? ':' : c).sorted()
                    .collect(StringBuilder::new, (b, c) -> b.append(c == ':' ? '0' : (char) c), StringBuilder::append)
                    .toString();
            // Different masks can give the same pana; for example, "113" gives "136" twice. Each
            // member is kept once.
            if (!family.contains(member)) {
                family.add(member);
            }
        }
        return family;
    }
}
