/*
 * Drives each topic fragment of a lesson through Robolectric. A test signs in as its own phone
 * number and opens a lesson, either through OpenLesson (of, trial) or through preview with
 * hand-written topic JSON. It then finds the topic fragment and acts on its views, while
 * OpenLesson.until and ShadowLooper advance the main looper until the expected state shows. What
 * the server works out (scores, errors, report totals) is read back from the fragment's views,
 * from the lesson's topics, from the latest toast, or through ApiRequests. Two @After methods tear
 * down whichever kind of lesson the test opened.
 */
package com.syritra.pandora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syritra.pandora.network.bean.CourseGetShareBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseReportActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.login.LoginSteps;
import com.syritra.pandora.utils.RecorderManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The topic pages of the root package, each in a lesson of the demo channel: read aloud (p03),
 * fill-blank (p04), video (p10), and, as trial lessons (the user's period has not reached them), long voice
 * (p09), PPT (p11) and the web topic (p14). Topics the demo channel lacks (two blanks, a text-less
 * read aloud or dialogue answer) are opened as a course editor's preview of their topic JSON (startTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTopicsTest {

    /**
     * Runs after every test so that a lesson opened through OpenLesson does not carry over into
     * the next test.
     */
    @After
    public void closeLesson() {
        OpenLesson.close();
    }

    /**
     * Static so that preview() can record the controller it built and closePreview can wind it
     * down afterwards; it is null when the test opened no preview.
     */
    private static ActivityController<CourseDetailActivity> preview;

    @After
    public void closePreview() {
        if (preview != null) {
            // Pause, stop and destroy take the activity through the lifecycle in the order that
            // leaving it would, and idling the looper afterwards lets the work posted during
            // teardown run before the next test starts.
            preview.pause().stop().destroy();
            preview = null;
            ShadowLooper.idleMainLooper();
        }
    }

    /** A lesson of these topics, opened as CourseDetailActivity.startTest opens a course editor's preview. */
    private static CourseDetailActivity preview(String topicsJson) {
        // The topics arrive as the dataJson extra with isTest set, instead of being loaded by
        // practice id; every preview here uses the demo channel and the practice id p00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("isTest", true).putExtra("dataJson", topicsJson)
                .putExtra("channelId", "c-speak-1").putExtra("practiceId", "p00");
        // The controller is stored before returning, so closePreview can still tear the activity
        // down when a later assertion in the test fails.
        preview = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        return preview.get();
    }


    /**
     * The lambda returns null while the position has no bound holder, so OpenLesson.until keeps
     * waiting until the list has laid out that row, and then returns its item view.
     */
    private static View holderOf(RecyclerView list, int position) {
        return OpenLesson.until(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        });
    }

    /**
     * Walks the options by adapter position through holderOf, so it reaches rows that are not yet
     * on screen; only the first option whose text equals the word is tapped, and 100 ms of looper
     * time lets the click's handlers run before the caller reads the sentence.
     */
    private static void tapOption(RecyclerView options, String word) {
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View item = holderOf(options, i);
            if (word.equals(((TextView) item.findViewById(R.id.optionText)).getText().toString())) {
                item.performClick();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return;
            }
        }
        // Reached only when no option's text matches, so a misspelt word fails the test here
        // instead of silently tapping nothing.
        throw new AssertionError("no option " + word);
    }

    /**
     * Depth-first collection of every TextView's text under the view, in child order; the same
     * list is returned so callers can build it inline.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Grants the recording permissions, records one take with a finger on the record area and stops it. */
    private static SpeakPracticeFragment recordATake(CourseDetailActivity lesson) {
        // The permissions are granted before the record area is touched.
        shadowOf(lesson.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpeakPracticeFragment page = OpenLesson.topic(lesson, SpeakPracticeFragment.class);
        // The record area comes from the imaging library's layout, hence its R class; the test
        // waits for a non-zero width because, before layout, the area has no size for a tap to
        // land in.
        View area = page.getView().findViewById(me.alnerix.imaging.R.id.middle);
        OpenLesson.until(() -> area.getWidth() > 0);

        OpenLesson.tap(lesson, area);
        // Stopping only after RecorderManager reports that it is recording ensures that
        // stopRecording ends a take that has actually begun.
        OpenLesson.until(RecorderManager::isRecording);

        RecorderManager.stopRecording();
        return page;
    }

    @Test
    public void readAloud_aTapOnTheRecordAreaRecordsAndTheServersScoreShows() {
        SignedIn.as("13900000080");
        CourseDetailActivity lesson = OpenLesson.of("p03");
        SpeakPracticeFragment page = recordATake(lesson);
        // The stand-in recorder's silent take scores 0.
        TextView score = page.getView().findViewById(R.id.tv_mark);
        // The score text is compared with the string resource by equality, polling until the
        // upload's answer has reached the page.
        OpenLesson.until(() -> lesson.getString(R.string.score_is_less_than_60).equals(score.getText().toString()));
    }

    @Test
    public void readAloud_whenTheServerCannotScore_theUploadStopsWithAToast() {
        SignedIn.as("13900000090");
        // No text to score against: the server answers code 1 to every upload.
        CourseDetailActivity lesson = preview("[{\"_id\": \"t30\", \"difficulty\": 2, \"typeCode\": \"tingdu\","
                + " \"voiceUrl\": \"" + UrlConfig.localBaseUrl() + "media/silent.wav\", \"answers\": []}]");
        SpeakPracticeFragment page = recordATake(lesson);
        OpenLesson.until(() -> lesson.getString(R.string.check_result_error).equals(LoginSteps.toast()));
        // Once the upload has failed, the record area is enabled again, so the learner can record
        // another take.
        assertTrue(page.getView().findViewById(me.alnerix.imaging.R.id.middle).isEnabled());
    }

    @Test
    public void dialogue_whenTheServerCannotScore_theUploadStopsWithAToast() {
        SignedIn.as("13900000091");
        String voice = UrlConfig.localBaseUrl() + "media/silent.wav";
        // An answer with no text to score against: the server answers code 1 to every upload.
        CourseDetailActivity lesson = preview("[{\"_id\": \"t31\", \"typeCode\": \"duihua\", \"content\": \"Greeting\", \"dialog\": ["
                + "{\"questionContent\": \"Good morning!\", \"questionVoiceUrl\": \"" + voice + "\", \"questionVoiceLen\": 1,"
                + " \"answerContent\": \"\", \"answerVoiceUrl\": \"" + voice + "\", \"answerVoiceLen\": 1, \"isNoAnswer\": false}]}]");
        shadowOf(lesson.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDialogueFragment page = OpenLesson.topic(lesson, CourseDialogueFragment.class);
        // Waits for the page's recordReady flag before clicking, as the dialogue test does when it
        // opens a real lesson.
        OpenLesson.until(() -> page.recordReady);
        // The permissions were granted above; stopping the recorder ends the take, and its upload
        // then meets the server's error.
        page.onRecordButtonClick();
        RecorderManager.stopRecording();
        OpenLesson.until(() -> lesson.getString(R.string.check_result_error).equals(LoginSteps.toast()));
    }

    @Test
    public void fillBlank_aWrongWordIsMarkedWrongAndOpenedAgain_theRightOneRight() {
        SignedIn.as("13900000081");
        CourseDetailActivity lesson = OpenLesson.of("p04");
        FillBlankFragment page = OpenLesson.topic(lesson, FillBlankFragment.class);
        RecyclerView options = page.getView().findViewById(R.id.optionRecycler);
        RecyclerView sentence = page.getView().findViewById(R.id.blankRecycler);

        // "has" is the wrong word for "I {{}} a cat."; the right one, "have", is tapped after the
        // retry.
        tapOption(options, "has");
        // "I {{}} a cat.": the blank is the second part.
        TextView blank = holderOf(sentence, 1).findViewById(R.id.headerItemName);
        assertEquals("has", blank.getText().toString());
        // getCreatedFromResId reports which drawable resource the background was inflated from, so
        // the check is on the resource rather than on the drawn pixels.
        assertEquals(R.drawable.bg_wrong_blank, shadowOf(blank.getBackground()).getCreatedFromResId());
        // One retry (the topic is not once-limited): a second later the blank is open again.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The blank's divider is visible again, which is how the sentence shows an open blank.
        assertEquals(View.VISIBLE, holderOf(sentence, 1).findViewById(R.id.headerItemDiver).getVisibility());

        tapOption(options, "have");
        blank = holderOf(sentence, 1).findViewById(R.id.headerItemName);
        assertEquals("have", blank.getText().toString());
        assertEquals(R.drawable.bg_right_blank, shadowOf(blank.getBackground()).getCreatedFromResId());
        // After the right word, the next button shows and the lesson's first topic is marked as
        // scored.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.nextButton).getVisibility());
        assertTrue(lesson.getTopics().get(0).isHasScore());
    }

    /** Answers the lesson's fill-blank topic with the words in turn, ends the lesson and returns its report's score. */
    private static int reportScore(String practiceId, String... words) {
        CourseDetailActivity lesson = OpenLesson.of(practiceId);
        FillBlankFragment page = OpenLesson.topic(lesson, FillBlankFragment.class);
        for (String word : words) {
            tapOption(page.getView().findViewById(R.id.optionRecycler), word);
            // 1100 ms after each word lets a wrong blank reopen before the next word is tapped.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        }
        // Ending the lesson starts CourseReportActivity; its shareId extra is used to fetch the
        // share from the server, and the share's total score is the report's score.
        lesson.onDoneClick();
        String shareId = OpenLesson.started(CourseReportActivity.class).getStringExtra("shareId");
        LocalServer.Result<CourseGetShareBean> share = new LocalServer.Result<>();
        ApiRequests.getShare("api/social/h5/shares/" + shareId, null, share);
        return share.await().response.getShare().getTotalScore();
    }

    @Test
    public void fillBlank_aClearedWordIsNotAmongTheAnswers() {
        SignedIn.as("13900000089");
        CourseDetailActivity lesson = preview("[{\"_id\": \"t40\", \"difficulty\": 2, \"typeCode\": \"tiankong\","
                + " \"content\": \"I {{}} {{}} cat.\", \"options\": [\"have\", \"a\", \"has\"], \"correct\": [\"have\", \"a\"], \"answers\": []}]");
        FillBlankFragment page = OpenLesson.topic(lesson, FillBlankFragment.class);
        RecyclerView options = page.getView().findViewById(R.id.optionRecycler);

        tapOption(options, "has");
        // A tap on the filled first blank (the second part) clears it; then both blanks are filled right.
        holderOf(page.getView().findViewById(R.id.blankRecycler), 1).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tapOption(options, "have");
        tapOption(options, "a");
        // The answers hold only the words now in the blanks, in blank order, so the cleared "has"
        // does not appear.
        assertEquals(Arrays.asList("have", "a"), lesson.getTopics().get(0).getAnswers());
    }

    @Test
    public void fillBlank_theReportScoresTheAnswers() {
        SignedIn.as("13900000088");
        // p04 has one blank, answered right, and scores 100; in p05, "night" in both blanks scores
        // 0.
        assertEquals(100, reportScore("p04", "have"));
        assertEquals(0, reportScore("p05", "night", "night"));
    }

    @Test
    public void longVoice_showsItsTitleSubtitleAndText() {
        SignedIn.as("13900000082");
        LongVoiceFragment page = OpenLesson.topic(OpenLesson.trial("p09"), LongVoiceFragment.class);
        View list = page.getView().findViewById(R.id.recyclerView);
        // The texts are collected again on each try until "Part 1" appears, that is, until the
        // list has bound its rows; the title and the text are then checked in that same snapshot.
        List<String> shown = OpenLesson.until(() -> {
            List<String> t = texts(list, new ArrayList<>());
            return t.contains("Part 1") ? t : null;
        });
        assertTrue(shown.contains("A Short Story"));
        assertTrue(shown.contains("Once upon a time there was a cat."));
    }

    @Test
    public void video_playsWithTheDefaultSubtitleLine() {
        SignedIn.as("13900000092");
        // A minute of video, from the server or from the lesson's cache.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoFragment page = OpenLesson.topic(OpenLesson.of("p10"), VideoFragment.class);
        ViewGroup player = ((VideoListBinding) DataBindingUtil.getBinding(page.getView())).videoPlayer;
        // The English subtitle is the default: its first cue shows over the playing video.
        OpenLesson.until(() -> {
            // Only the player's direct children are searched; if the "Hello!" view exists but is
            // not yet visible, the lambda returns false and until keeps polling.
            for (int i = 0; i < player.getChildCount(); i++) {
                if (player.getChildAt(i) instanceof TextView && "Hello!".contentEquals(((TextView) player.getChildAt(i)).getText())) {
                    return player.getChildAt(i).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });
    }

    @Test
    public void ppt_theNextPageShowsWhenTheAudioReachesItsStartTime() {
        SignedIn.as("13900000083");
        // Only this audio URL gets a 5000 ms duration, long enough for playback to pass the second
        // page's start time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(UrlConfig.localBaseUrl() + "media/silent.wav"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        PptFragment page = OpenLesson.topic(OpenLesson.trial("p11"), PptFragment.class);
        ViewPager slides = page.getView().findViewById(R.id.banner);
        assertEquals(2, slides.getAdapter().getCount());
        // The second page starts 1 ms into the audio: the pager turns to it as the audio plays.
        OpenLesson.until(() -> slides.getCurrentItem() == 1 ? true : null);
    }

    @Test
    public void webTopic_theBridgesNextEndsTheLesson() {
        SignedIn.as("13900000084");
        CourseDetailActivity lesson = OpenLesson.trial("p14");
        PracticeWebFragment page = OpenLesson.topic(lesson, PracticeWebFragment.class);
        WebView web = page.getView().findViewById(R.id.webView);
        // The web topic loads its page from the local base URL by topic id.
        assertEquals(UrlConfig.localBaseUrl() + "topicpage/t14", shadowOf(web).getLastLoadedUrl());

        ((CourseWebBridge) shadowOf(web).getJavascriptInterface("pandoraApp")).practiceNext("t14");
        // The lesson's last topic: next ends the (trial) lesson.
        OpenLesson.until(() -> lesson.isFinishing() ? true : null);
    }
}
