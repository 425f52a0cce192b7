/*
 * Robolectric tests of a student's card screens against a local backend that each test starts for
 * itself. Each test starts the server, signs a seeded student in, builds the screens the app would
 * start and reads the rendered rows. The first test follows the main screen's learning tab to the
 * card list and then into one card's records, building each screen from the Intent the screen
 * before it started. The second opens the card list directly for a student who has no card. Each
 * test sets the server field, and the @After hook stops that server.
 */
package com.meltavik.leliao;

import static com.meltavik.leliao.study.StudyTestHelp.text;
import static com.meltavik.leliao.study.StudyTestHelp.server;
import static com.meltavik.leliao.study.StudyTestHelp.signedInStudent;
import static com.meltavik.leliao.study.StudyTestHelp.started;
import static com.meltavik.leliao.study.StudyTestHelp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.ui.activity.CardInfoActivity;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.activity.MyCardActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    private BackendServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myCardsListTheOwnedCardAndACardShowsItsSpending() throws Exception {
        server = server();
        signedInStudent(server, "13900000012", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMainLearCen).performClick();
        main.findViewById(R.id.llMyCard).performClick();
        // The main screen only records its start request, so the card list is built from the first
        // Intent it started and gets the extras the app itself sets.
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class, started(main, MyCardActivity.class).get(0)).setup().get();
        RecyclerView owned = ((RefreshRecyclerView) cards.findViewById(R.id.recyclerView)).getRecycler();
        // The list is filled from an HTTP reply, so its rows appear later; waiting for the one
        // owned card keeps the assertions from reading an empty recycler.
        waitFor(() -> owned.getChildCount() == 1);
        assertEquals(1, owned.getChildCount());
        assertEquals("月卡", text(owned.getChildAt(0), R.id.tvCardTitle));
        assertEquals("58.5", text(owned.getChildAt(0), R.id.tvCardBalance));

        // A tap on the owned card's row asks for the card detail screen, which is built from the
        // first CardInfoActivity Intent the card list recorded.
        owned.getChildAt(0).performClick();
        List<Intent> opened = started(cards, CardInfoActivity.class);
        CardInfoActivity card = Robolectric.buildActivity(CardInfoActivity.class, opened.get(0)).setup().get();
        RecyclerView records = ((RefreshRecyclerView) card.findViewById(R.id.recyclerView)).getRecycler();
        waitFor(() -> records.getChildCount() == 3); // the card's head and its two records
        assertEquals("月卡卡余额(元)", text(records.getChildAt(0), R.id.tvCardTitle));
        assertEquals("Emma Wilson", text(records.getChildAt(1), R.id.tvTeacherName));
        // The fee is shown as a negative amount with two decimals, while the list row above shows
        // the balance with one.
        assertEquals("-25.50", text(records.getChildAt(1), R.id.tvRecordFee));
        assertEquals("James Smith", text(records.getChildAt(2), R.id.tvTeacherName));
    }

    @Test
    public void aStudentWithNoCardSeesTheEmptyState() throws Exception {
        server = server();
        signedInStudent(server, "13900000013", 0);
        MyCardActivity cards = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        // The empty-state label only changes after the card request returns, so the test polls its
        // text before checking that the label is visible.
        waitFor(() -> "暂无卡".equals(((TextView) cards.findViewById(R.id.tvStateView)).getText().toString()));
        assertEquals("暂无卡", ((TextView) cards.findViewById(R.id.tvStateView)).getText().toString());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tvStateView).getVisibility());
    }
}
