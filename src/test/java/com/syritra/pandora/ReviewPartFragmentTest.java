/*
 * Exercises the review section of MainActivity end to end against LocalServer, which @Before
 * selects for every test. Each test signs in under its own number and seeds data through blocking
 * ApiClient calls. It then opens MainActivity and taps the review tab with openReviewTab. The list
 * content loads asynchronously, so the tests wait on conditions with until(). child() digs nested
 * fragments out by type, and text() reads a row's labels. Each test checks the screen and then
 * asks the server whether the change was stored. page() calls the note pages' JavaScript bridge
 * the way the page script would.
 */
package com.syritra.pandora;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.bean.request.CourseCollectionRequest;
import com.syritra.pandora.bean.request.NoteUploadRequest;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.ui.home.review.collection.CollectionFragment;
import com.syritra.pandora.ui.home.review.note.ReviewChildNoteFragment;
import com.syritra.pandora.ui.home.review.report.ReportListFragment;
import com.syritra.pandora.ui.home.review.report.ReviewReportFragment;
import com.syritra.pandora.ui.home.review.word.WordCollectionFragment;
import com.syritra.pandora.ui.note.NoteDetailActivity;
import com.syritra.pandora.ui.note.NoteEditActivity;
import com.syritra.pandora.utils.widget.Toolbar;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The review tab (MainActivity's second tab) against the stand-in server: its three tabs, the
 * collected lessons, the notes of a channel and the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPartFragmentTest {

    /** The demo channel and its first practice (stubs/server/data/course.json). */
    static final String CHANNEL = "c-speak-1";
    /**
     * The practice id is always sent together with CHANNEL in collection and note requests.
     */
    static final String PRACTICE = "p01";

    /**
     * Runs before each test, so every API call in the test goes to LocalServer.
     */
    @Before
    public void pointAtStandInServer() {
        LocalServer.use();
    }

    /** Opens the app and taps the review tab in the bottom bar. */
    static ReviewPartFragment openReviewTab(MainActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        // The fragment is looked up under its class name as tag. The cast at the return assumes
        // the fragment with that tag is a ReviewPartFragment.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(ReviewPartFragment.class.getName());
        // The view and its tabs are built after the click, so this waits until the tab layout
        // exists and holds all three tabs.
        until(() -> tab.getView() != null && ((SlidingTabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabCount() == 3);
        return (ReviewPartFragment) tab;
    }

    /** The first child fragment of this type, searched depth first. */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Walks each child fragment manager depth first. A match at one level is returned before
        // its siblings' subtrees are searched.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // For example, in review → collection → word list, a search for the word list type
            // misses on review's direct child and recurses into the collection fragment, where it
            // matches.
            T found = type.isInstance(f) ? type.cast(f) : child(f, type);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no fragment of the type exists yet. Callers poll on that null until
        // the fragment is added.
        return null;
    }

    /**
     * The generic findViewById result is cast to TextView at this return, so the id must belong to
     * a TextView.
     */
    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void reviewTabOpensWithItsThreeTabs() {
        // Each test signs in under a different number.
        SignedIn.as("13800001301");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        SlidingTabLayout tabs = review.getView().findViewById(R.id.tabLayout);
        // The three titles are checked in tab order 0, 1 and 2.
        assertEquals("我的收藏", tabs.getTitleView(0).getText().toString());
        assertEquals("我的笔记", tabs.getTitleView(1).getText().toString());
        assertEquals("我的报告", tabs.getTitleView(2).getText().toString());
    }

    @Test
    public void collectedLessonIsListedAndTheSwipeDeleteCancelsItOnTheServer() {
        SignedIn.as("13800001302");
        // Collected as the lesson player collects it.
        ApiClient.getApiService().addCollection(new CourseCollectionRequest(CHANNEL, PRACTICE)).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        RecyclerView list = review.getView().findViewById(R.id.recyclerView);
        // Waits for the server's collection list to load and render its single row.
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The first list shows the swipe once: the row opens, then closes again by itself.
        View content = row.findViewById(R.id.swipe_container);
        until(() -> content.getLeft() < 0);
        until(() -> content.getLeft() == 0);
        assertEquals("Day 1", text(row, R.id.tv_title).getText().toString());
        assertEquals("问候对话", text(row, R.id.tv_content).getText().toString());
        // The channel label belongs to the review fragment's view, not to the row, so it is read
        // from there.
        assertEquals("第1期", text(review.getView(), R.id.tv_channel).getText().toString());
        // A tap opens the lesson (the user owns the channel).
        row.performClick();
        // The lesson screen must receive the collected practice id under the "practiceId" extra.
        Intent lesson = started(CourseDetailActivity.class);
        assertEquals(PRACTICE, lesson.getStringExtra("practiceId"));

        // The swiped-open row's button asks once, the second tap cancels the collection.
        TextView delete = text(row, R.id.tv_delete);
        delete.performClick();
        assertEquals("确认取消", delete.getText().toString());
        delete.performClick();
        // After the cancel, the list still holds one row, but it is the empty-state row with
        // tv_empty in place of the lesson.
        until(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_empty) != null);
        assertEquals("你还没有收藏任何课程哦", text(list.getChildAt(0), R.id.tv_empty).getText().toString());
        // The server no longer lists anything for the channel, so the item is null.
        assertEquals(null, ApiClient.getApiService().getCollectionList(CHANNEL).blockingFirst().getItem());
    }

    @Test
    public void notesOfTheChannelAreListedAndATapOpensTheDetail() {
        SignedIn.as("13800001303");
        // Seeds one note whose body is HTML and whose title is shown as the row title.
        ApiClient.getApiService().uploadNote(new NoteUploadRequest(CHANNEL, PRACTICE, "<p>hello note</p>", "Day 1 问候对话")).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        ((SlidingTabLayout) review.getView().findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        until(() -> child(review, ReviewChildNoteFragment.class) != null && child(review, ReviewChildNoteFragment.class).getView() != null);
        RecyclerView list = child(review, ReviewChildNoteFragment.class).getView().findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Day 1 问候对话", text(row, R.id.tv_title).getText().toString());
        // The row shows the note body without its HTML tags: "<p>hello note</p>" appears as "hello
        // note".
        assertEquals("hello note", text(row, R.id.tv_content).getText().toString());

        row.performClick();
        Intent detail = started(NoteDetailActivity.class);
        // The detail screen needs both ids to load the note.
        assertEquals(CHANNEL, detail.getStringExtra("channelId"));
        assertEquals(PRACTICE, detail.getStringExtra("practiceId"));

        TextView delete = text(row, R.id.tv_delete);
        // As in the collection list, the first tap asks for confirmation and the second one
        // deletes.
        delete.performClick();
        delete.performClick();
        until(() -> list.getChildAt(0).findViewById(R.id.tv_empty) != null);
        assertEquals("你还没有任何笔记哦", text(list.getChildAt(0), R.id.tv_empty).getText().toString());
        // Once deleted, the server answers the note's detail request with code 404.
        assertEquals(404, ApiClient.getApiService().getNoteDetail(CHANNEL, PRACTICE).blockingFirst().getCode());
    }

    /** Calls a method of the page's JS bridge (pandoraApp) as the page's script does. */
    static void page(WebView web, String method, String arg) {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface under
        // their names, here "pandoraApp".
        Object bridge = shadowOf(web).getJavascriptInterface("pandoraApp");
        try {
            // Only a public method that takes one String is found. A missing one fails the test
            // through the catch below.
            java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
            // Without this, invoking a public method declared in a non-public bridge class can
            // throw IllegalAccessException.
            m.setAccessible(true);
            m.invoke(bridge, arg);
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure.
            throw new AssertionError(e);
        }
        // Runs the work the bridge method posted to the main thread, so callers see its effects at
        // once.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDetailShowsTheNoteAndTheEditorSavesTheChangedTextToTheServer() {
        SignedIn.as("13800001307");
        ApiClient.getApiService().uploadNote(new NoteUploadRequest(CHANNEL, PRACTICE, "<p>old text</p>", "Day 1 问候对话")).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        ((SlidingTabLayout) review.getView().findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        until(() -> child(review, ReviewChildNoteFragment.class) != null && child(review, ReviewChildNoteFragment.class).getView() != null);
        RecyclerView list = child(review, ReviewChildNoteFragment.class).getView().findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // Robolectric records started activities without launching them, so the detail screen is
        // built from the intent the row click started.
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, started(NoteDetailActivity.class)).setup().get();
        WebView detailPage = detail.findViewById(R.id.web);
        assertEquals("file:///android_asset/note/detail.html", shadowOf(detailPage).getLastLoadedUrl());
        // The page's "ready" call lets the detail screen push the note into the page. The
        // evaluated script ending with setTime shows that this push has run.
        page(detailPage, "ready", "");
        until(() -> String.valueOf(shadowOf(detailPage).getLastEvaluatedJavascript()).contains("setTime"));

        ((Toolbar) detail.findViewById(R.id.toolbar)).getBinding().rightIcon.performClick();
        // The toolbar's right icon starts the editor. It is built from that started intent.
        NoteEditActivity edit = Robolectric.buildActivity(NoteEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        WebView editPage = edit.findViewById(R.id.webView);
        assertEquals("file:///android_asset/note/index.html", shadowOf(editPage).getLastLoadedUrl());
        page(editPage, "ready", "");
        until(() -> String.valueOf(shadowOf(editPage).getLastEvaluatedJavascript()).contains("setHeader"));
        View save = edit.findViewById(R.id.descriptionView);
        // Save stays disabled until the page reports a content change.
        assertFalse(save.isEnabled());
        page(editPage, "contentChanged", "");
        assertTrue(save.isEnabled());
        save.performClick();
        // Save does not read the text directly. It asks the page for the content, and the page
        // answers through emitContent.
        assertEquals("PandoraJSBridge.callEvent('getContent')", shadowOf(editPage).getLastEvaluatedJavascript());
        page(editPage, "emitContent", "<p>new text</p>");
        // The editor finishes once the save has gone through, and only then is the server checked.
        until(edit::isFinishing);
        assertEquals("<p>new text</p>", ApiClient.getApiService().getNoteDetail(CHANNEL, PRACTICE).blockingFirst().getData().getResult().getHtml());
        // The open detail shows the saved text.
        assertEquals("PandoraJSBridge.callEvent('setHTML', '<p>new text</p>')", shadowOf(detailPage).getLastEvaluatedJavascript());

        // Emptied in the editor, the note is deleted on the server and its detail closes.
        ((Toolbar) detail.findViewById(R.id.toolbar)).getBinding().rightIcon.performClick();
        NoteEditActivity again = Robolectric.buildActivity(NoteEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        WebView againPage = again.findViewById(R.id.webView);
        page(againPage, "ready", "");
        until(() -> String.valueOf(shadowOf(againPage).getLastEvaluatedJavascript()).contains("setHeader"));
        page(againPage, "contentChanged", "");
        again.findViewById(R.id.descriptionView).performClick();
        // Empty content from the page is the case that deletes the note instead of saving it.
        page(againPage, "emitContent", "");
        until(detail::isFinishing);
        // The deleted note answers 404, the same as after a delete from the list.
        assertEquals(404, ApiClient.getApiService().getNoteDetail(CHANNEL, PRACTICE).blockingFirst().getCode());
    }

    @Test
    public void collectedWordIsListedWithItsSoundAndTheSwipeDeleteRemovesItOnTheServer() {
        SignedIn.as("13800001304");
        JSONObject word = new JSONObject();
        word.put("word", "apple");
        // This word is added through ApiRequests with a callback that is not inspected. The next
        // line polls the server until the word is stored.
        ApiRequests.addWordNote(word, null, new Result<>());
        until(() -> ApiClient.getApiService().getCourseWordsList(1, 20).blockingFirst().getWordsNotes().size() == 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        // The collection page has its own tab layout. Its tab 1 holds the word list.
        CollectionFragment collection = child(review, CollectionFragment.class);
        ((SlidingTabLayout) collection.getView().findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        until(() -> child(collection, WordCollectionFragment.class).getView() != null);
        RecyclerView list = child(collection, WordCollectionFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits until the row is a word row with tx_word, not some other first row.
        until(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tx_word) != null);
        View row = list.getChildAt(0);
        assertEquals("apple", text(row, R.id.tx_word).getText().toString());
        // A collected word row shows its sound icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_sound).getVisibility());

        text(row, R.id.tv_delete).performClick();
        // The second tap on the same delete button confirms the removal.
        text(row, R.id.tv_delete).performClick();
        until(() -> list.getChildAt(0).findViewById(R.id.tv_empty) != null);
        // The server's first page of twenty words is empty after the delete.
        assertTrue(ApiClient.getApiService().getCourseWordsList(1, 20).blockingFirst().getWordsNotes().isEmpty());
    }

    @Test
    public void reportsShowTheEmptyStateThenTheDailyReportWhoseTapOpensItsPage() {
        SignedIn.as("13800001305");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        SlidingTabLayout tabs = review.getView().findViewById(R.id.tabLayout);
        tabs.getTitleView(2).performClick();
        // With no report on the server, the report tab shows its empty view.
        until(() -> child(review, ReviewReportFragment.class).getView() != null
                && child(review, ReviewReportFragment.class).getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("你还没有报告哦", text(child(review, ReviewReportFragment.class).getView(), R.id.tv_empty).getText().toString());

        // A day learned: the server now has a daily report; the tab reloads when it is shown again.
        RequestTrackCreateBean learned = new RequestTrackCreateBean();
        // Records one minute of learning dated now, which gives the server a daily report for
        // today.
        learned.setLearnDate(System.currentTimeMillis());
        learned.setDuration(60_000);
        ApiClient.getApiService().createTrack("track/trackCreate", learned).blockingFirst();
        // Switching to another tab and back makes the report tab reload and pick up the new
        // report.
        tabs.getTitleView(0).performClick();
        tabs.getTitleView(2).performClick();
        // The report list fragment then renders its single daily report row.
        until(() -> child(review, ReportListFragment.class) != null && child(review, ReportListFragment.class).getView() != null
                && ((RecyclerView) child(review, ReportListFragment.class).getView().findViewById(R.id.recyclerView)).getChildCount() == 1);
        View row = ((RecyclerView) child(review, ReportListFragment.class).getView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("英语口语 第1期", text(row, R.id.txtTitle).getText().toString());
        assertEquals("已开课", text(row, R.id.txtState).getText().toString());
        row.performClick();
        Intent page = started(WebActivity.class);
        // The report page URL must ask for the daily type and carry a fromOpenid parameter.
        assertTrue(page.getStringExtra(WebActivity.EXTRA_URL).contains("type=daily"));
        assertTrue(page.getStringExtra(WebActivity.EXTRA_URL).contains("fromOpenid="));
    }

    @Test
    public void noNotesShowTheEmptyStateAndARefusedCancelKeepsTheRow() {
        SignedIn.as("13800001306");
        ApiClient.getApiService().addCollection(new CourseCollectionRequest(CHANNEL, PRACTICE)).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewPartFragment review = openReviewTab(activity);
        RecyclerView list = review.getView().findViewById(R.id.recyclerView);
        // The collected lesson must be listed before the server-side cancel happens.
        until(() -> list.getChildCount() == 1);
        // Cancelled elsewhere first: the server refuses the second cancel and the row stays.
        ApiClient.getApiService().removeCollection(new CourseCollectionRequest(CHANNEL, PRACTICE)).blockingFirst();
        TextView delete = text(list.getChildAt(0), R.id.tv_delete);
        delete.performClick();
        delete.performClick();
        // The loading dialog closes once the server has answered (the home's popups may open meanwhile).
        Dialog loading = ShadowDialog.getLatestDialog();
        // Taken right after the second tap, the latest dialog is the loading dialog. Waiting for
        // it to close means the server's refusal has arrived.
        until(() -> !loading.isShowing());
        // Runs whatever the main thread still has queued after the answer, so the row is checked
        // after all result handling.
        ShadowLooper.idleMainLooper();
        // The refused cancel leaves the lesson row in the list.
        assertEquals("Day 1", text(list.getChildAt(0), R.id.tv_title).getText().toString());

        ((SlidingTabLayout) review.getView().findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        until(() -> child(review, ReviewChildNoteFragment.class) != null && child(review, ReviewChildNoteFragment.class).getView() != null);
        RecyclerView notes = child(review, ReviewChildNoteFragment.class).getView().findViewById(R.id.recyclerView);
        // This user has no notes, so the note list shows only its empty-state row.
        until(() -> notes.getChildCount() == 1 && notes.getChildAt(0).findViewById(R.id.tv_empty) != null);
        assertEquals("你还没有任何笔记哦", text(notes.getChildAt(0), R.id.tv_empty).getText().toString());
    }
}
