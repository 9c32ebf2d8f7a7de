/*
 * Maps layouts to view binding objects for the Android data binding library. getDataBinder looks a
 * layout id up in layoutIdToIndex to get a dense index from 1 to 145. It then checks the root
 * view's tag and hands the index to one of three group methods, chosen by (index - 1) / 50. In
 * that method a switch builds the matching binding only when the tag equals that layout's
 * "layout/<name>_0" string. getLayoutId goes the other way, from tag string to layout id through
 * LayoutTagMap, and convertBrIdToString names variable ids through BrLookup. The index table, the
 * switch cases and the tag table share one numbering and one set of tag strings, so a layout is
 * added or removed in all of them together.
 */
package com.syritra.pandora;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once per class load, so any number of
 * instances and calls share the same lookups and no call changes them. Each method's result
 * depends only on its arguments and these fixed tables. The only exception is the binding objects
 * built by getDataBinder, which are new on every successful call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the layout ids that callers pass to getDataBinder. Values are dense indices from 1
     * to 145 that serve as switch labels in the three group methods. SparseIntArray.get returns 0
     * for a missing key, so no layout may use index 0: getDataBinder treats 0 as the result for a
     * layout this mapper does not handle.
     */
    private static final SparseIntArray layoutIdToIndex;

    static {
        // Filled in the class's static initializer, which Java finishes before any method of the
        // class can run, so getDataBinder never sees a partly built table. The constructor
        // argument is only a starting capacity. SparseIntArray grows as entries are put, so the
        // argument sets no upper limit on the number of layouts.
        layoutIdToIndex = new SparseIntArray(143);
        // The index given here must equal the case label that holds the same layout's tag string.
        // Index 1 is read by case 1 of createBindingFirstGroup, which expects the tag
        // "layout/activity_about_0" and builds ActivityAboutBinding. If this value changed without
        // moving that case, the view would reach a case expecting some other tag and would throw.
        layoutIdToIndex.put(2131492892, 1);
        layoutIdToIndex.put(2131492893, 2);
        layoutIdToIndex.put(2131492894, 3);
        layoutIdToIndex.put(2131492895, 4);
        // Keys need not be consecutive, and this key skips values that are not in the table. A
        // skipped id passed to getDataBinder gets 0 from the lookup and so a null result. Indices
        // have no gaps: this key gets 5, straight after the previous key's 4, so the case labels
        // stay contiguous whatever the keys are.
        layoutIdToIndex.put(2131492898, 5);
        layoutIdToIndex.put(2131492902, 6);
        layoutIdToIndex.put(2131492903, 7);
        layoutIdToIndex.put(2131492904, 8);
        layoutIdToIndex.put(2131492905, 9);
        layoutIdToIndex.put(2131492906, 10);
        layoutIdToIndex.put(2131492907, 11);
        layoutIdToIndex.put(2131492908, 12);
        layoutIdToIndex.put(2131492909, 13);
        layoutIdToIndex.put(2131492912, 14);
        layoutIdToIndex.put(2131492913, 15);
        // Entry order does not affect lookups. SparseIntArray keeps its keys sorted and finds them
        // by binary search, so a new entry can be put anywhere in this block. What matters is that
        // its index is unused and that a case with that label exists in the group the index
        // computes to.
        layoutIdToIndex.put(2131492925, 16);
        layoutIdToIndex.put(2131492927, 17);
        layoutIdToIndex.put(2131492928, 18);
        layoutIdToIndex.put(2131492929, 19);
        layoutIdToIndex.put(2131492930, 20);
        layoutIdToIndex.put(2131492931, 21);
        layoutIdToIndex.put(2131492932, 22);
        layoutIdToIndex.put(2131492933, 23);
        layoutIdToIndex.put(2131492934, 24);
        layoutIdToIndex.put(2131492935, 25);
        layoutIdToIndex.put(2131492936, 26);
        layoutIdToIndex.put(2131492937, 27);
        layoutIdToIndex.put(2131492938, 28);
        layoutIdToIndex.put(2131492940, 29);
        layoutIdToIndex.put(2131492941, 30);
        layoutIdToIndex.put(2131492945, 31);
        layoutIdToIndex.put(2131492946, 32);
        layoutIdToIndex.put(2131492947, 33);
        layoutIdToIndex.put(2131492948, 34);
        layoutIdToIndex.put(2131492949, 35);
        layoutIdToIndex.put(2131492950, 36);
        layoutIdToIndex.put(2131492951, 37);
        layoutIdToIndex.put(2131492952, 38);
        layoutIdToIndex.put(2131492953, 39);
        layoutIdToIndex.put(2131492954, 40);
        layoutIdToIndex.put(2131492955, 41);
        layoutIdToIndex.put(2131492956, 42);
        layoutIdToIndex.put(2131492957, 43);
        layoutIdToIndex.put(2131492958, 44);
        layoutIdToIndex.put(2131492959, 45);
        layoutIdToIndex.put(2131492961, 46);
        layoutIdToIndex.put(2131492962, 47);
        layoutIdToIndex.put(2131492964, 48);
        layoutIdToIndex.put(2131492965, 49);
        // Index 50 is the last that createBindingFirstGroup handles: (50 - 1) / 50 is 49 / 50,
        // which integer division makes 0.
        layoutIdToIndex.put(2131492966, 50);
        // Index 51 is the first for createBindingSecondGroup, since (51 - 1) / 50 = 50 / 50 = 1.
        // Its tag, "layout/course_learn_history_activity_0", is therefore checked in the second
        // switch, not the first.
        layoutIdToIndex.put(2131492969, 51);
        layoutIdToIndex.put(2131492970, 52);
        layoutIdToIndex.put(2131492971, 53);
        layoutIdToIndex.put(2131492972, 54);
        layoutIdToIndex.put(2131492973, 55);
        layoutIdToIndex.put(2131492974, 56);
        layoutIdToIndex.put(2131492975, 57);
        layoutIdToIndex.put(2131492976, 58);
        layoutIdToIndex.put(2131492979, 59);
        layoutIdToIndex.put(2131492980, 60);
        layoutIdToIndex.put(2131492981, 61);
        layoutIdToIndex.put(2131492986, 62);
        layoutIdToIndex.put(2131492988, 63);
        layoutIdToIndex.put(2131492989, 64);
        layoutIdToIndex.put(2131492990, 65);
        layoutIdToIndex.put(2131492991, 66);
        layoutIdToIndex.put(2131492992, 67);
        layoutIdToIndex.put(2131492993, 68);
        layoutIdToIndex.put(2131492994, 69);
        layoutIdToIndex.put(2131492995, 70);
        layoutIdToIndex.put(2131492998, 71);
        // Here the key jumps well past the one before it, while the index moves from 71 to 72 as
        // usual. Case labels follow indices, not keys, so wide gaps between keys leave no empty
        // labels in any switch.
        layoutIdToIndex.put(2131493018, 72);
        layoutIdToIndex.put(2131493019, 73);
        layoutIdToIndex.put(2131493020, 74);
        layoutIdToIndex.put(2131493021, 75);
        layoutIdToIndex.put(2131493022, 76);
        layoutIdToIndex.put(2131493023, 77);
        layoutIdToIndex.put(2131493024, 78);
        layoutIdToIndex.put(2131493025, 79);
        layoutIdToIndex.put(2131493026, 80);
        layoutIdToIndex.put(2131493027, 81);
        layoutIdToIndex.put(2131493028, 82);
        layoutIdToIndex.put(2131493029, 83);
        layoutIdToIndex.put(2131493030, 84);
        layoutIdToIndex.put(2131493031, 85);
        layoutIdToIndex.put(2131493032, 86);
        layoutIdToIndex.put(2131493033, 87);
        layoutIdToIndex.put(2131493034, 88);
        layoutIdToIndex.put(2131493035, 89);
        layoutIdToIndex.put(2131493037, 90);
        layoutIdToIndex.put(2131493038, 91);
        layoutIdToIndex.put(2131493040, 92);
        layoutIdToIndex.put(2131493042, 93);
        layoutIdToIndex.put(2131493043, 94);
        layoutIdToIndex.put(2131493044, 95);
        layoutIdToIndex.put(2131493045, 96);
        layoutIdToIndex.put(2131493046, 97);
        layoutIdToIndex.put(2131493047, 98);
        layoutIdToIndex.put(2131493048, 99);
        // Index 100 is still in the second group: (100 - 1) / 50 = 99 / 50 = 1. It is the last
        // label createBindingSecondGroup has.
        layoutIdToIndex.put(2131493049, 100);
        // Index 101 gives (101 - 1) / 50 = 2, so this key and every later one in the block is
        // handled by createBindingThirdGroup.
        layoutIdToIndex.put(2131493050, 101);
        layoutIdToIndex.put(2131493051, 102);
        layoutIdToIndex.put(2131493053, 103);
        layoutIdToIndex.put(2131493056, 104);
        layoutIdToIndex.put(2131493057, 105);
        layoutIdToIndex.put(2131493058, 106);
        layoutIdToIndex.put(2131493059, 107);
        layoutIdToIndex.put(2131493060, 108);
        layoutIdToIndex.put(2131493061, 109);
        layoutIdToIndex.put(2131493062, 110);
        layoutIdToIndex.put(2131493063, 111);
        layoutIdToIndex.put(2131493074, 112);
        layoutIdToIndex.put(2131493082, 113);
        layoutIdToIndex.put(2131493097, 114);
        layoutIdToIndex.put(2131493098, 115);
        layoutIdToIndex.put(2131493115, 116);
        layoutIdToIndex.put(2131493116, 117);
        layoutIdToIndex.put(2131493117, 118);
        layoutIdToIndex.put(2131493118, 119);
        layoutIdToIndex.put(2131493119, 120);
        layoutIdToIndex.put(2131493120, 121);
        layoutIdToIndex.put(2131493121, 122);
        layoutIdToIndex.put(2131493122, 123);
        layoutIdToIndex.put(2131493123, 124);
        layoutIdToIndex.put(2131493125, 125);
        layoutIdToIndex.put(2131493126, 126);
        layoutIdToIndex.put(2131493127, 127);
        layoutIdToIndex.put(2131493128, 128);
        layoutIdToIndex.put(2131493131, 129);
        layoutIdToIndex.put(2131493132, 130);
        layoutIdToIndex.put(2131493133, 131);
        layoutIdToIndex.put(2131493134, 132);
        layoutIdToIndex.put(2131493137, 133);
        layoutIdToIndex.put(2131493140, 134);
        layoutIdToIndex.put(2131493141, 135);
        layoutIdToIndex.put(2131493142, 136);
        layoutIdToIndex.put(2131493143, 137);
        layoutIdToIndex.put(2131493144, 138);
        layoutIdToIndex.put(2131493145, 139);
        layoutIdToIndex.put(2131493146, 140);
        // Keys from here on grow by larger steps again. Lookups depend only on exact key equality,
        // never on closeness, so an id between two keys still gives 0.
        layoutIdToIndex.put(2131493168, 141);
        layoutIdToIndex.put(2131493169, 142);
        // Index 143 is the last entry keyed by a plain number; the two entries after it are keyed
        // by R.layout expressions. SparseIntArray.put replaces the value of a key that is already
        // present. A repeated key would therefore keep only the later index, and the case holding
        // the earlier index would no longer be reached for that id.
        layoutIdToIndex.put(2131493191, 143);
        // The note editor's layout (NoteEditActivity), in the third group too.
        layoutIdToIndex.put(com.syritra.pandora.R.layout.video_fragment, 144);
        // The frame the discovery page puts its fragment in (ui/market/DiscoveryActivity).
        layoutIdToIndex.put(com.syritra.pandora.R.layout.frame, 145);
    }

    /**
     * Builds the binding for indices 1 to 50. Each case compares the root view's tag with the one
     * tag string for its layout. On a match it returns a new binding built from the component and
     * view; otherwise it throws IllegalArgumentException naming the layout and the tag it
     * received. The string literal is the receiver of equals, so a null tag would simply not
     * match, though getDataBinder already rejects null before calling. An index with no case here
     * leaves the switch and returns null.
     */
    private final ViewDataBinding createBindingFirstGroup(DataBindingComponent component, android.view.View view, int internalId, Object tag) {
        // Switches on the dense index, not on the layout id, which keeps the labels small and
        // consecutive within this group.
        switch(internalId) {
        case  1:{
            // The tag is an Object. String.equals returns true only when it is a String with
            // exactly these characters, so a tag such as "layout/activity_about_1" or a non-String
            // tag object falls to the throw below.
            if ("layout/activity_about_0".equals(tag)) {
                // Nothing is cached. Each successful match builds a new binding, so two calls with
                // the same view and layout id give two distinct objects.
                return new ActivityAboutBinding(component, view);
            }
            // Throwing here keeps a tag mismatch apart from an unknown layout. For the single-view
            // getDataBinder, null means the layout id has no entry or its index has no case, while
            // a wrong tag raises this exception.
            throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2:{
            // Matching is case-sensitive and covers the whole string. A tag like
            // "layout/Activity_announcement_0", or one with trailing spaces, fails and throws
            // rather than being accepted.
            if ("layout/activity_announcement_0".equals(tag)) {
                return new ActivityAnnouncementBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
        }
        case  3:{
            if ("layout/activity_base_0".equals(tag)) {
                // The class a case builds is set only by its return statement and need not share
                // the layout's name. Here the tag "layout/activity_base_0" produces
                // ToolbarViewBinding. Swapping the class changes what every view of this layout is
                // bound with; the tag check decides only whether the statement runs.
                return new ToolbarViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  4:{
            if ("layout/activity_binding_w_x_0".equals(tag)) {
                return new ActivityBindingWXBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_binding_w_x is invalid. Received: " + tag);
        }
        // Index 5 reaches this case only because its key is in layoutIdToIndex. A view from a
        // layout whose id is absent there never reaches this switch, whatever tag it carries.
        case  5:{
            if ("layout/activity_discovery_0".equals(tag)) {
                return new ActivityDiscoveryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_discovery is invalid. Received: " + tag);
        }
        case  6:{
            if ("layout/activity_login_by_phone_new_0".equals(tag)) {
                return new ActivityLoginByPhoneNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login_by_phone_new is invalid. Received: " + tag);
        }
        case  7:{
            if ("layout/activity_login_possword_0".equals(tag)) {
                return new ActivityLoginPosswordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login_possword is invalid. Received: " + tag);
        }
        case  8:{
            if ("layout/activity_mall_web_view_0".equals(tag)) {
                return new ActivityMallWebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mall_web_view is invalid. Received: " + tag);
        }
        case  9:{
            // The message joins the tag by string concatenation, which uses String.valueOf. Any
            // tag object therefore appears through its toString, and building the message cannot
            // itself throw on an odd tag type.
            if ("layout/activity_message_dialog_0".equals(tag)) {
                return new ActivityMessageDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_message_dialog is invalid. Received: " + tag);
        }
        case  10:{
            if ("layout/activity_mine_check_update_0".equals(tag)) {
                return new ActivityMineCheckUpdateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mine_check_update is invalid. Received: " + tag);
        }
        case  11:{
            if ("layout/activity_mine_message_0".equals(tag)) {
                return new TabPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mine_message is invalid. Received: " + tag);
        }
        case  12:{
            if ("layout/activity_mine_message_detail_0".equals(tag)) {
                return new ScrollableLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mine_message_detail is invalid. Received: " + tag);
        }
        case  13:{
            if ("layout/activity_my_card_0".equals(tag)) {
                return new ActivityMyCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_card is invalid. Received: " + tag);
        }
        case  14:{
            if ("layout/activity_pwd_set_0".equals(tag)) {
                return new ActivityPwdSetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pwd_set is invalid. Received: " + tag);
        }
        case  15:{
            if ("layout/activity_pwd_sms_code_0".equals(tag)) {
                return new ActivityPwdSmsCodeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pwd_sms_code is invalid. Received: " + tag);
        }
        case  16:{
            // Index 16 lands here only because of where its key sits in layoutIdToIndex; the
            // number has no other link to the tag. If a key's index changes, its case must move to
            // the label and group that (index - 1) / 50 gives for the new value.
            if ("layout/bind_phone_number_activity_0".equals(tag)) {
                return new LoginBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for bind_phone_number_activity is invalid. Received: " + tag);
        }
        case  17:{
            if ("layout/choose_course_dialog_0".equals(tag)) {
                return new ChooseCourseDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choose_course_dialog is invalid. Received: " + tag);
        }
        case  18:{
            if ("layout/choose_time_dialog_0".equals(tag)) {
                return new ChooseTimeDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choose_time_dialog is invalid. Received: " + tag);
        }
        case  19:{
            if ("layout/common_dialog_upgrade_0".equals(tag)) {
                return new CommonDialogUpgradeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for common_dialog_upgrade is invalid. Received: " + tag);
        }
        case  20:{
            if ("layout/common_toolbar_0".equals(tag)) {
                return new CommonToolbarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
        }
        case  21:{
            if ("layout/course_bottom_record_view_0".equals(tag)) {
                return new CourseBottomRecordViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_bottom_record_view is invalid. Received: " + tag);
        }
        case  22:{
            if ("layout/course_bottom_view_0".equals(tag)) {
                return new ProgressImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_bottom_view is invalid. Received: " + tag);
        }
        case  23:{
            if ("layout/course_bottom_voice_view_0".equals(tag)) {
                return new CourseBottomVoiceViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_bottom_voice_view is invalid. Received: " + tag);
        }
        case  24:{
            // Traced through the mapper: index 24 gives (24 - 1) / 50 = 0, so this first-group
            // method is called. The tag must be "layout/course_calendar_activity_0", and the
            // result is a new CalendarPageBinding.
            if ("layout/course_calendar_activity_0".equals(tag)) {
                return new CalendarPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_calendar_activity is invalid. Received: " + tag);
        }
        case  25:{
            if ("layout/course_calendar_vip_activity_0".equals(tag)) {
                return new CalendarLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_calendar_vip_activity is invalid. Received: " + tag);
        }
        case  26:{
            if ("layout/course_change_activity_0".equals(tag)) {
                return new CourseChangeActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_change_activity is invalid. Received: " + tag);
        }
        case  27:{
            if ("layout/course_change_item_0".equals(tag)) {
                return new TitleBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_change_item is invalid. Received: " + tag);
        }
        case  28:{
            if ("layout/course_child_activity_0".equals(tag)) {
                return new CourseChildActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_child_activity is invalid. Received: " + tag);
        }
        case  29:{
            if ("layout/course_child_activity_header_0".equals(tag)) {
                return new ContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_child_activity_header is invalid. Received: " + tag);
        }
        case  30:{
            if ("layout/course_detail_activity_0".equals(tag)) {
                return new CourseDetailActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_detail_activity is invalid. Received: " + tag);
        }
        case  31:{
            // Each case returns or throws, so control never falls into the next case; the braces
            // scope each case's statements.
            if ("layout/course_fragment_duihua_0".equals(tag)) {
                return new RecordBottomBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_duihua is invalid. Received: " + tag);
        }
        case  32:{
            if ("layout/course_fragment_holder_0".equals(tag)) {
                return new CourseFragmentHolderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_holder is invalid. Received: " + tag);
        }
        case  33:{
            if ("layout/course_fragment_long_voice_0".equals(tag)) {
                return new CourseFragmentLongVoiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_long_voice is invalid. Received: " + tag);
        }
        case  34:{
            if ("layout/course_fragment_picture_choice_0".equals(tag)) {
                return new CourseFragmentPictureChoiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_picture_choice is invalid. Received: " + tag);
        }
        case  35:{
            if ("layout/course_fragment_ppt_0".equals(tag)) {
                return new TabBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_ppt is invalid. Received: " + tag);
        }
        case  36:{
            if ("layout/course_fragment_spelling_0".equals(tag)) {
                return new SpellingFragmentBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_spelling is invalid. Received: " + tag);
        }
        case  37:{
            if ("layout/course_fragment_tiankong_0".equals(tag)) {
                return new CourseAnalysisBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_tiankong is invalid. Received: " + tag);
        }
        case  38:{
            if ("layout/course_fragment_tingdu_0".equals(tag)) {
                return new VoiceRecordLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_tingdu is invalid. Received: " + tag);
        }
        case  39:{
            if ("layout/course_fragment_tingxuan_0".equals(tag)) {
                return new CourseFragmentTingxuanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_tingxuan is invalid. Received: " + tag);
        }
        case  40:{
            if ("layout/course_fragment_video_0".equals(tag)) {
                return new VideoListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_video is invalid. Received: " + tag);
        }
        case  41:{
            if ("layout/course_fragment_web_0".equals(tag)) {
                return new CourseFragmentWebBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_fragment_web is invalid. Received: " + tag);
        }
        case  42:{
            if ("layout/course_gendu_left_again_item_0".equals(tag)) {
                return new AvatarItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_gendu_left_again_item is invalid. Received: " + tag);
        }
        case  43:{
            if ("layout/course_gendu_left_marking_item_0".equals(tag)) {
                return new CourseGenduLeftMarkingItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_gendu_left_marking_item is invalid. Received: " + tag);
        }
        case  44:{
            if ("layout/course_gendu_left_question_item_0".equals(tag)) {
                return new AvatarProgressBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for course_gendu_left_question_item is invalid. Received: " + tag);
        }
        case  45:{
            if ("layout/course_gendu_right_question_item_0".equals(tag)) {
                return new CourseGenduRightQuestionItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_gendu_right_question_item is invalid. Received: " + tag);
        }
        case  46:{
            // Several tags share the prefix "layout/course_home_fragment". Exact equality stops
            // "layout/course_home_fragment_content_0" from matching this case; that tag is
            // accepted only by case 47.
            if ("layout/course_home_fragment_0".equals(tag)) {
                return new CourseHomeFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_home_fragment is invalid. Received: " + tag);
        }
        case  47:{
            if ("layout/course_home_fragment_content_0".equals(tag)) {
                return new CourseHomeFragmentContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_home_fragment_content is invalid. Received: " + tag);
        }
        case  48:{
            if ("layout/course_item_mine_child_0".equals(tag)) {
                return new RatingInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_item_mine_child is invalid. Received: " + tag);
        }
        case  49:{
            if ("layout/course_item_question_0".equals(tag)) {
                return new RoundFrameItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_item_question is invalid. Received: " + tag);
        }
        case  50:{
            // Last label in this group. Index 50 is the largest value for which (index - 1) / 50
            // is 0, so any case added here must use an index of 50 or less.
            if ("layout/course_item_search_0".equals(tag)) {
                return new RatingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_item_search is invalid. Received: " + tag);
        }
        }
        // Reached when the index matches no case label in this switch. The caller gets null, the
        // same result getDataBinder gives for an unknown layout id.
        return null;
    }
    /**
     * Same pattern for indices 51 to 100, reached when (index - 1) / 50 equals 1. For example,
     * index 51 gives 50 / 50 = 1 and index 100 gives 99 / 50 = 1. Each case checks its single tag
     * string, then returns a new binding or throws IllegalArgumentException naming the layout.
     */
    private final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, android.view.View view, int internalId, Object tag) {
        switch(internalId) {
        // Labels carry on from the first group instead of starting again at 1, because the full
        // index, not an offset within the group, is passed in and switched on.
        case  51:{
            if ("layout/course_learn_history_activity_0".equals(tag)) {
                return new ExpandableListLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_learn_history_activity is invalid. Received: " + tag);
        }
        case  52:{
            if ("layout/course_long_voice_item_image_0".equals(tag)) {
                return new RoundedImageLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_long_voice_item_image is invalid. Received: " + tag);
        }
        case  53:{
            if ("layout/course_long_voice_item_padding_0".equals(tag)) {
                return new FrameContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_long_voice_item_padding is invalid. Received: " + tag);
        }
        case  54:{
            if ("layout/course_long_voice_item_subtitle_0".equals(tag)) {
                return new CourseLongVoiceItemSubtitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_long_voice_item_subtitle is invalid. Received: " + tag);
        }
        case  55:{
            if ("layout/course_long_voice_item_text_0".equals(tag)) {
                // Index 55 gives (55 - 1) / 50 = 1. A view tagged
                // "layout/course_long_voice_item_text_0" whose layout id maps to 55 is bound here
                // with a new TextItemBinding.
                return new TextItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_long_voice_item_text is invalid. Received: " + tag);
        }
        case  56:{
            if ("layout/course_long_voice_item_title_0".equals(tag)) {
                return new CourseLongVoiceItemTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_long_voice_item_title is invalid. Received: " + tag);
        }
        case  57:{
            if ("layout/course_look_up_activity_0".equals(tag)) {
                return new SearchPanelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_look_up_activity is invalid. Received: " + tag);
        }
        case  58:{
            if ("layout/course_look_up_course_activity_0".equals(tag)) {
                return new CourseLookUpCourseActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_look_up_course_activity is invalid. Received: " + tag);
        }
        case  59:{
            if ("layout/course_mine_activity_0".equals(tag)) {
                return new CourseMineActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_mine_activity is invalid. Received: " + tag);
        }
        case  60:{
            if ("layout/course_mine_item_0".equals(tag)) {
                return new CourseMineItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_mine_item is invalid. Received: " + tag);
        }
        case  61:{
            if ("layout/course_pass_item_0".equals(tag)) {
                return new ImageTextBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for course_pass_item is invalid. Received: " + tag);
        }
        case  62:{
            if ("layout/course_recommend_item_0".equals(tag)) {
                return new ItemCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_recommend_item is invalid. Received: " + tag);
        }
        case  63:{
            if ("layout/course_report_activity_0".equals(tag)) {
                // Case 63 shows that the tag string, the layout named in the error message and the
                // class built are three separate edits. The tag and message both say
                // course_report_activity, and the class built is StubLayoutBinding.
                return new StubLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_report_activity is invalid. Received: " + tag);
        }
        case  64:{
            if ("layout/course_report_child_new_0".equals(tag)) {
                return new WebPageLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_report_child_new is invalid. Received: " + tag);
        }
        case  65:{
            if ("layout/course_report_child_old_0".equals(tag)) {
                return new ProfileDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_report_child_old is invalid. Received: " + tag);
        }
        case  66:{
            if ("layout/course_report_trial_activity_0".equals(tag)) {
                return new DetailItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_report_trial_activity is invalid. Received: " + tag);
        }
        case  67:{
            if ("layout/course_share_mine_activity_0".equals(tag)) {
                return new CourseShareMineActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_share_mine_activity is invalid. Received: " + tag);
        }
        case  68:{
            if ("layout/course_tiankong_que_item_0".equals(tag)) {
                return new HeaderItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_tiankong_que_item is invalid. Received: " + tag);
        }
        case  69:{
            if ("layout/course_tiankong_tiem_0".equals(tag)) {
                return new CourseTiankongTiemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_tiankong_tiem is invalid. Received: " + tag);
        }
        case  70:{
            if ("layout/course_trial_dialog_activity_0".equals(tag)) {
                return new VideoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_trial_dialog_activity is invalid. Received: " + tag);
        }
        case  71:{
            if ("layout/course_video_subtitle_tiem_0".equals(tag)) {
                return new CourseVideoSubtitleTiemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for course_video_subtitle_tiem is invalid. Received: " + tag);
        }
        case  72:{
            // Index 72 comes right after 71 even though its key in layoutIdToIndex jumps ahead, so
            // the labels in this switch have no gaps.
            if ("layout/dialog_activity_pop_0".equals(tag)) {
                return new DialogActivityPopBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_activity_pop is invalid. Received: " + tag);
        }
        case  73:{
            if ("layout/dialog_add_monitor_0".equals(tag)) {
                return new DialogAddMonitorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_add_monitor is invalid. Received: " + tag);
        }
        case  74:{
            if ("layout/dialog_binding_phone_0".equals(tag)) {
                return new TitleContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_binding_phone is invalid. Received: " + tag);
        }
        case  75:{
            if ("layout/dialog_bottom_double_0".equals(tag)) {
                return new DialogSureBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_double is invalid. Received: " + tag);
        }
        case  76:{
            if ("layout/dialog_bottom_download_img_0".equals(tag)) {
                return new SureTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_download_img is invalid. Received: " + tag);
        }
        case  77:{
            if ("layout/dialog_bottom_wheel_0".equals(tag)) {
                return new WheelDialogLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_wheel is invalid. Received: " + tag);
        }
        case  78:{
            if ("layout/dialog_close_account_dialog_0".equals(tag)) {
                return new CheckConfirmDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_close_account_dialog is invalid. Received: " + tag);
        }
        case  79:{
            if ("layout/dialog_coupons_crash_item_0".equals(tag)) {
                return new CheckableItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupons_crash_item is invalid. Received: " + tag);
        }
        case  80:{
            if ("layout/dialog_coupons_crash_list_0".equals(tag)) {
                return new DialogCouponsCrashListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupons_crash_list is invalid. Received: " + tag);
        }
        case  81:{
            if ("layout/dialog_coupons_crash_out_item_0".equals(tag)) {
                return new InfoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupons_crash_out_item is invalid. Received: " + tag);
        }
        case  82:{
            if ("layout/dialog_coupons_item_0".equals(tag)) {
                return new DialogCouponsItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupons_item is invalid. Received: " + tag);
        }
        case  83:{
            if ("layout/dialog_coupons_list_0".equals(tag)) {
                return new DialogRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupons_list is invalid. Received: " + tag);
        }
        case  84:{
            if ("layout/dialog_course_invite_card_0".equals(tag)) {
                return new DialogCourseInviteCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_course_invite_card is invalid. Received: " + tag);
        }
        case  85:{
            // Each case accepts only one string. A view carrying a tag that is valid for another
            // layout still throws here if its layout id maps to index 85.
            if ("layout/dialog_dev_password_0".equals(tag)) {
                return new DialogDevPasswordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_dev_password is invalid. Received: " + tag);
        }
        case  86:{
            if ("layout/dialog_diamond_gain_0".equals(tag)) {
                return new DialogDiamondGainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_diamond_gain is invalid. Received: " + tag);
        }
        case  87:{
            if ("layout/dialog_diamond_warn_0".equals(tag)) {
                return new UnderlinedDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_diamond_warn is invalid. Received: " + tag);
        }
        case  88:{
            if ("layout/dialog_guide_experience_0".equals(tag)) {
                return new DialogCloseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_guide_experience is invalid. Received: " + tag);
        }
        case  89:{
            if ("layout/dialog_hotvip_change_dialog_0".equals(tag)) {
                return new TitleDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_hotvip_change_dialog is invalid. Received: " + tag);
        }
        case  90:{
            if ("layout/dialog_mall_rule_0".equals(tag)) {
                return new TitleDialogLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_mall_rule is invalid. Received: " + tag);
        }
        case  91:{
            if ("layout/dialog_normal_single_0".equals(tag)) {
                return new TitleContentDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_normal_single is invalid. Received: " + tag);
        }
        case  92:{
            if ("layout/dialog_report_voice_pop_0".equals(tag)) {
                return new ImageCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_report_voice_pop is invalid. Received: " + tag);
        }
        case  93:{
            // Tags starting "layout/dialog_share" belong to cases 93, 94 and 95. Exact matching
            // keeps "layout/dialog_share_pop_0" from being accepted here, so each is bound only
            // through its own index.
            if ("layout/dialog_share_0".equals(tag)) {
                return new DialogShareBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  94:{
            if ("layout/dialog_share_pop_0".equals(tag)) {
                return new TitleBarBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_share_pop is invalid. Received: " + tag);
        }
        case  95:{
            if ("layout/dialog_share_wechat_0".equals(tag)) {
                return new DialogShareWechatBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_share_wechat is invalid. Received: " + tag);
        }
        case  96:{
            if ("layout/dialog_single_scroll_0".equals(tag)) {
                return new DialogConfirmBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_single_scroll is invalid. Received: " + tag);
        }
        case  97:{
            if ("layout/dialog_single_scroll_no_title_0".equals(tag)) {
                return new DialogSingleScrollNoTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_single_scroll_no_title is invalid. Received: " + tag);
        }
        case  98:{
            if ("layout/dialog_user_agreement_0".equals(tag)) {
                return new DialogUserAgreementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_user_agreement is invalid. Received: " + tag);
        }
        case  99:{
            if ("layout/dialog_wechat_scan_0".equals(tag)) {
                return new DialogWechatScanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_wechat_scan is invalid. Received: " + tag);
        }
        case  100:{
            // Last label of the second group: (100 - 1) / 50 = 1, while 101 would give 2 and go to
            // the third group.
            if ("layout/discovery_fragment_0".equals(tag)) {
                return new RecyclerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for discovery_fragment is invalid. Received: " + tag);
        }
        }
        // Returns null for an index with no case here, matching the null that getDataBinder
        // returns for an unknown layout.
        return null;
    }
    /**
     * Handles indices 101 to 145, since (101 - 1) / 50 = 2 and (145 - 1) / 50 = 144 / 50 = 2.
     * Indices 146 to 150 would also be sent here and would need their own cases. Index 151 would
     * give mode 3, which getDataBinder has no branch for, so growing past 150 layouts needs a
     * fourth method and a matching branch in that switch.
     */
    private final ViewDataBinding createBindingThirdGroup(DataBindingComponent component, android.view.View view, int internalId, Object tag) {
        switch(internalId) {
        case  101:{
            // Index 101 is the first value whose (index - 1) / 50 reaches 2, so this case starts
            // the third group.
            if ("layout/discovery_item_0".equals(tag)) {
                return new TitleBarBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for discovery_item is invalid. Received: " + tag);
        }
        case  102:{
            if ("layout/discovery_share_layout_0".equals(tag)) {
                return new ButtonPanelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for discovery_share_layout is invalid. Received: " + tag);
        }
        case  103:{
            // Even a layout whose tag names an empty layout needs a case. getDataBinder returns a
            // binding only through one of these switches, and a mapped index with no case gives
            // null.
            if ("layout/empty_layout_0".equals(tag)) {
                return new ConstraintLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        case  104:{
            if ("layout/fragment_develop_tools_0".equals(tag)) {
                return new MineNavGroupBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_develop_tools is invalid. Received: " + tag);
        }
        case  105:{
            if ("layout/fragment_mine_message_0".equals(tag)) {
                return new OneRecyclerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mine_message is invalid. Received: " + tag);
        }
        case  106:{
            if ("layout/guide_enter_fragment_0".equals(tag)) {
                return new GuideEnterFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_enter_fragment is invalid. Received: " + tag);
        }
        case  107:{
            if ("layout/guide_out_fragment_0".equals(tag)) {
                return new ImageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_out_fragment is invalid. Received: " + tag);
        }
        case  108:{
            if ("layout/guide_question_activity_0".equals(tag)) {
                return new GuideQuestionActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_question_activity is invalid. Received: " + tag);
        }
        case  109:{
            if ("layout/guide_question_fragment_0".equals(tag)) {
                return new GridPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_question_fragment is invalid. Received: " + tag);
        }
        case  110:{
            if ("layout/high_praise_dialog_0".equals(tag)) {
                return new HighPraiseDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for high_praise_dialog is invalid. Received: " + tag);
        }
        case  111:{
            if ("layout/home_activity_main_0".equals(tag)) {
                return new HomeActivityMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_activity_main is invalid. Received: " + tag);
        }
        case  112:{
            if ("layout/item_course_search_fruzzy_0".equals(tag)) {
                return new ItemCourseSearchFruzzyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_course_search_fruzzy is invalid. Received: " + tag);
        }
        case  113:{
            if ("layout/item_mine_message_0".equals(tag)) {
                return new CheckableItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_mine_message is invalid. Received: " + tag);
        }
        case  114:{
            if ("layout/layout_cash_exchange_state_view_0".equals(tag)) {
                return new LoadingViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_cash_exchange_state_view is invalid. Received: " + tag);
        }
        case  115:{
            if ("layout/layout_diamond_gain_rule_0".equals(tag)) {
                return new RoundedCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_diamond_gain_rule is invalid. Received: " + tag);
        }
        case  116:{
            if ("layout/loading_view_0".equals(tag)) {
                return new ImageTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
        }
        case  117:{
            if ("layout/loading_view_error_0".equals(tag)) {
                return new ImageTextItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for loading_view_error is invalid. Received: " + tag);
        }
        case  118:{
            // The case is chosen by index before any tag is compared. A login-screen view whose
            // layout id maps to 118 is checked only against "layout/login_activity_0", never
            // against the other login tags in nearby cases.
            if ("layout/login_activity_0".equals(tag)) {
                return new LoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  119:{
            if ("layout/login_first_enter_activity_0".equals(tag)) {
                return new LoginFirstEnterActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for login_first_enter_activity is invalid. Received: " + tag);
        }
        case  120:{
            if ("layout/login_phone_activity_0".equals(tag)) {
                return new LoginBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for login_phone_activity is invalid. Received: " + tag);
        }
        case  121:{
            if ("layout/login_phone_code_activity_0".equals(tag)) {
                return new LoginPhoneCodeActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for login_phone_code_activity is invalid. Received: " + tag);
        }
        case  122:{
            if ("layout/mall_diamond_activity_0".equals(tag)) {
                // The class built here, MainTabsBindingImpl, is constructed with the same two
                // arguments as every other case. Each binding class used in these switches must
                // offer a constructor taking a DataBindingComponent and a View.
                return new MainTabsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for mall_diamond_activity is invalid. Received: " + tag);
        }
        case  123:{
            if ("layout/mall_diamond_fragment_0".equals(tag)) {
                return new MallDiamondFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mall_diamond_fragment is invalid. Received: " + tag);
        }
        case  124:{
            if ("layout/mall_rank_first_item_0".equals(tag)) {
                return new MallRankFirstItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mall_rank_first_item is invalid. Received: " + tag);
        }
        case  125:{
            if ("layout/mall_rank_normal_item_0".equals(tag)) {
                return new ListenFillBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mall_rank_normal_item is invalid. Received: " + tag);
        }
        case  126:{
            if ("layout/mall_rank_second_item_0".equals(tag)) {
                return new GradientItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mall_rank_second_item is invalid. Received: " + tag);
        }
        case  127:{
            if ("layout/mall_rank_third_item_0".equals(tag)) {
                return new ItemGradientBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mall_rank_third_item is invalid. Received: " + tag);
        }
        case  128:{
            if ("layout/market_fragment_0".equals(tag)) {
                return new WebViewContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
        }
        case  129:{
            if ("layout/mine_fragment_0".equals(tag)) {
                return new ScrollContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  130:{
            if ("layout/mine_fragment_content_0".equals(tag)) {
                return new MineFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mine_fragment_content is invalid. Received: " + tag);
        }
        case  131:{
            if ("layout/mine_monitor_activity_0".equals(tag)) {
                return new RecyclerListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mine_monitor_activity is invalid. Received: " + tag);
        }
        case  132:{
            if ("layout/mine_monitor_item_0".equals(tag)) {
                return new MineMonitorItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mine_monitor_item is invalid. Received: " + tag);
        }
        case  133:{
            if ("layout/mine_setting_activity_0".equals(tag)) {
                return new SettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for mine_setting_activity is invalid. Received: " + tag);
        }
        case  134:{
            if ("layout/my_card_item_0".equals(tag)) {
                return new MyCardItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_card_item is invalid. Received: " + tag);
        }
        case  135:{
            if ("layout/my_course_remind_activity_0".equals(tag)) {
                return new CourseRemindBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for my_course_remind_activity is invalid. Received: " + tag);
        }
        case  136:{
            if ("layout/my_course_remind_switch_0".equals(tag)) {
                return new MyCourseRemindSwitchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_course_remind_switch is invalid. Received: " + tag);
        }
        case  137:{
            if ("layout/my_study_report_activity_0".equals(tag)) {
                return new MyStudyReportActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_study_report_activity is invalid. Received: " + tag);
        }
        case  138:{
            if ("layout/my_study_report_rv_item_0".equals(tag)) {
                return new TopicHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_study_report_rv_item is invalid. Received: " + tag);
        }
        case  139:{
            if ("layout/note_activity_detail_0".equals(tag)) {
                return new ToolbarWebBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for note_activity_detail is invalid. Received: " + tag);
        }
        case  140:{
            if ("layout/note_activity_edit_0".equals(tag)) {
                return new WebPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for note_activity_edit is invalid. Received: " + tag);
        }
        case  141:{
            if ("layout/pay_mina_enter_activity_0".equals(tag)) {
                return new ScrollImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for pay_mina_enter_activity is invalid. Received: " + tag);
        }
        case  142:{
            if ("layout/pay_preview_order_activity_0".equals(tag)) {
                return new ToastLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for pay_preview_order_activity is invalid. Received: " + tag);
        }
        case  143:{
            // Index 143 is the last case whose key in layoutIdToIndex is a plain number. (143 - 1)
            // / 50 = 2 routes it to this method.
            if ("layout/splash_activity_layout_0".equals(tag)) {
                return new TextImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for splash_activity_layout is invalid. Received: " + tag);
        }
        case  144:{
            // Reached through the entry keyed by R.layout.video_fragment with index 144, since
            // (144 - 1) / 50 = 2. The tag expected is the one that LayoutTagMap pairs with the
            // same R.layout expression, so a tag round trip through getLayoutId and getDataBinder
            // ends in this case.
            if ("layout/video_fragment_0".equals(tag)) {
                return new VideoFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
        }
        case  145:{
            // Index 145 is the highest in the table; (145 - 1) / 50 = 2. Its key is R.layout.frame
            // and its tag "layout/frame_0", matching the final LayoutTagMap entry.
            if ("layout/frame_0".equals(tag)) {
                return new FrameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for frame is invalid. Received: " + tag);
        }
        }
        // Null for an index without a case in this switch, the same result as for an unmapped
        // layout id.
        return null;
    }

    /**
     * Returns a binding for a layout with a single root view. An unknown layout id returns null
     * without reading the view's tag. A known id with a null tag throws RuntimeException, and one
     * with the wrong tag makes the group method throw IllegalArgumentException. Example: an id
     * mapped to 73 gives (73 - 1) / 50 = 1, so createBindingSecondGroup builds
     * DialogAddMonitorBinding when the tag is "layout/dialog_add_monitor_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
        // Yields 0 for a layout id with no entry, including ids of layouts outside this mapper's
        // table.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // Stored indices run from 1 to 145, so this test is true exactly for mapped ids. The 0
        // default for missing keys is the only value it rejects.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known, so views from layouts outside the table
            // are never required to carry a tag.
            final Object tag = view.getTag();
            // A null tag is rejected here with a plainer message than the group methods give.
            // Those would otherwise report an invalid tag with "null" as the value received.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are split into groups of 50 layouts each
            int mode = (localizedLayoutId - 1) / 50;
            // Only modes 0, 1 and 2 have branches. With indices capped at 145 the largest mode is
            // (145 - 1) / 50 = 2, and any other mode would skip the switch and return null.
            switch(mode) {
                case 0: {
                    return createBindingFirstGroup(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createBindingSecondGroup(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    return createBindingThirdGroup(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Returned for an unmapped layout id. A mapped id leaves only by a return from a group
        // method or by an exception.
        return null;
    }

    /**
     * Variant for an array of root views. A null or empty array returns null. For a mapped layout
     * id, a null tag on the first view throws RuntimeException. Every path that does not throw
     * returns null, so this mapper never builds a binding from this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Checked first so that reading view[0] below can neither index an empty array nor
        // dereference a null one.
        if (view == null || view.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 for a layout id that has no entry.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other elements of the array are not touched.
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Turns a tag string into a layout id, the reverse of the tag checks in the switches. For
     * example, "layout/frame_0" returns the value of R.layout.frame. Null and unknown tags both
     * return 0, the same value layoutIdToIndex gives for an unknown id.
     */
    @Override
    public int getLayoutId(String tag) {
        // An early return for null, so no lookup is made for a null tag.
        if (tag == null) {
            return 0;
        }
        // This first read of LayoutTagMap.tagToLayoutId initializes the nested class, so its table
        // is built on the first getLayoutId call, not when the outer class loads.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        // The conditional expression has type int, so a non-null Integer is unboxed. Null is
        // tested first because unboxing null would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names a BR id: 0 is "_all"; the login bindings' view model variable is 1, the id they pass to
     * notifyPropertyChanged. Unknown ids give null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call reads BrLookup.brIdToName, which runs that class's static fill once;
        // later calls reuse the same table.
        return BrLookup.brIdToName.get(localId);
    }

    /**
     * Holder class whose static table is built on its first use, during the first
     * convertBrIdToString call.
     */
    private static class BrLookup {
        /**
         * A starting capacity of 2 matches the two entries put below; SparseArray grows if more
         * are added.
         */
        static final android.util.SparseArray<String> brIdToName = new android.util.SparseArray<String>(2);

        static {
            // put replaces any earlier value for the same id, so each id should appear once for
            // its name to be fixed.
            brIdToName.put(0, "_all");
            brIdToName.put(1, "viewModel");
        }
    }

    /**
     * Builds a new list on every call, holding two newly constructed mapper instances in the order
     * they are added. Callers can change the returned list without affecting later calls, since
     * nothing is stored in this class.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Fully qualified because its simple name is the same as this class's name.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The mapper for the com.syritra.pandora.base package. It is a different class from this
        // one despite the same simple name, so listing it does not make this mapper refer to
        // itself.
        result.add(new com.syritra.pandora.base.DataBinderMapperImpl());
        // The order is the base adapters mapper first, then the base package mapper.
        return result;
    }

    /**
     * Reverse table from tag strings to layout ids, used only by getLayoutId. For a tag to round
     * trip, its layout value must be a key of layoutIdToIndex, and that key's index must reach a
     * case expecting the same string. The table is built on first use, not when the outer class
     * loads.
     */
    private static class LayoutTagMap {
        /**
         * HashMap resizes as entries are added, so the constructor argument does not limit the
         * table to a set number of tags.
         */
        final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(143);
        static {
            // Tags have the form "layout/<layout name>_0". getLayoutId matches the whole string
            // exactly, so the text here must be identical to the literal in the matching switch
            // case.
            tagToLayoutId.put("layout/activity_about_0", com.syritra.pandora.R.layout.activity_about);
            tagToLayoutId.put("layout/activity_announcement_0", com.syritra.pandora.R.layout.activity_announcement);
            tagToLayoutId.put("layout/activity_base_0", com.syritra.pandora.R.layout.activity_base);
            tagToLayoutId.put("layout/activity_binding_w_x_0", com.syritra.pandora.R.layout.activity_binding_w_x);
            tagToLayoutId.put("layout/activity_discovery_0", com.syritra.pandora.R.layout.activity_discovery);
            tagToLayoutId.put("layout/activity_login_by_phone_new_0", com.syritra.pandora.R.layout.activity_login_by_phone_new);
            tagToLayoutId.put("layout/activity_login_possword_0", com.syritra.pandora.R.layout.activity_login_possword);
            tagToLayoutId.put("layout/activity_mall_web_view_0", com.syritra.pandora.R.layout.activity_mall_web_view);
            tagToLayoutId.put("layout/activity_message_dialog_0", com.syritra.pandora.R.layout.activity_message_dialog);
            tagToLayoutId.put("layout/activity_mine_check_update_0", com.syritra.pandora.R.layout.activity_mine_check_update);
            tagToLayoutId.put("layout/activity_mine_message_0", com.syritra.pandora.R.layout.activity_mine_message);
            tagToLayoutId.put("layout/activity_mine_message_detail_0", com.syritra.pandora.R.layout.activity_mine_message_detail);
            tagToLayoutId.put("layout/activity_my_card_0", com.syritra.pandora.R.layout.activity_my_card);
            tagToLayoutId.put("layout/activity_pwd_set_0", com.syritra.pandora.R.layout.activity_pwd_set);
            tagToLayoutId.put("layout/activity_pwd_sms_code_0", com.syritra.pandora.R.layout.activity_pwd_sms_code);
            tagToLayoutId.put("layout/bind_phone_number_activity_0", com.syritra.pandora.R.layout.bind_phone_number_activity);
            tagToLayoutId.put("layout/choose_course_dialog_0", com.syritra.pandora.R.layout.choose_course_dialog);
            tagToLayoutId.put("layout/choose_time_dialog_0", com.syritra.pandora.R.layout.choose_time_dialog);
            tagToLayoutId.put("layout/common_dialog_upgrade_0", com.syritra.pandora.R.layout.common_dialog_upgrade);
            tagToLayoutId.put("layout/common_toolbar_0", com.syritra.pandora.R.layout.common_toolbar);
            tagToLayoutId.put("layout/course_bottom_record_view_0", com.syritra.pandora.R.layout.course_bottom_record_view);
            tagToLayoutId.put("layout/course_bottom_view_0", com.syritra.pandora.R.layout.course_bottom_view);
            tagToLayoutId.put("layout/course_bottom_voice_view_0", com.syritra.pandora.R.layout.course_bottom_voice_view);
            tagToLayoutId.put("layout/course_calendar_activity_0", com.syritra.pandora.R.layout.course_calendar_activity);
            tagToLayoutId.put("layout/course_calendar_vip_activity_0", com.syritra.pandora.R.layout.course_calendar_vip_activity);
            tagToLayoutId.put("layout/course_change_activity_0", com.syritra.pandora.R.layout.course_change_activity);
            tagToLayoutId.put("layout/course_change_item_0", com.syritra.pandora.R.layout.course_change_item);
            tagToLayoutId.put("layout/course_child_activity_0", com.syritra.pandora.R.layout.course_child_activity);
            tagToLayoutId.put("layout/course_child_activity_header_0", com.syritra.pandora.R.layout.course_child_activity_header);
            tagToLayoutId.put("layout/course_detail_activity_0", com.syritra.pandora.R.layout.course_detail_activity);
            tagToLayoutId.put("layout/course_fragment_duihua_0", com.syritra.pandora.R.layout.course_fragment_duihua);
            tagToLayoutId.put("layout/course_fragment_holder_0", com.syritra.pandora.R.layout.course_fragment_holder);
            tagToLayoutId.put("layout/course_fragment_long_voice_0", com.syritra.pandora.R.layout.course_fragment_long_voice);
            tagToLayoutId.put("layout/course_fragment_picture_choice_0", com.syritra.pandora.R.layout.course_fragment_picture_choice);
            tagToLayoutId.put("layout/course_fragment_ppt_0", com.syritra.pandora.R.layout.course_fragment_ppt);
            tagToLayoutId.put("layout/course_fragment_spelling_0", com.syritra.pandora.R.layout.course_fragment_spelling);
            tagToLayoutId.put("layout/course_fragment_tiankong_0", com.syritra.pandora.R.layout.course_fragment_tiankong);
            tagToLayoutId.put("layout/course_fragment_tingdu_0", com.syritra.pandora.R.layout.course_fragment_tingdu);
            tagToLayoutId.put("layout/course_fragment_tingxuan_0", com.syritra.pandora.R.layout.course_fragment_tingxuan);
            tagToLayoutId.put("layout/course_fragment_video_0", com.syritra.pandora.R.layout.course_fragment_video);
            tagToLayoutId.put("layout/course_fragment_web_0", com.syritra.pandora.R.layout.course_fragment_web);
            tagToLayoutId.put("layout/course_gendu_left_again_item_0", com.syritra.pandora.R.layout.course_gendu_left_again_item);
            tagToLayoutId.put("layout/course_gendu_left_marking_item_0", com.syritra.pandora.R.layout.course_gendu_left_marking_item);
            tagToLayoutId.put("layout/course_gendu_left_question_item_0", com.syritra.pandora.R.layout.course_gendu_left_question_item);
            tagToLayoutId.put("layout/course_gendu_right_question_item_0", com.syritra.pandora.R.layout.course_gendu_right_question_item);
            tagToLayoutId.put("layout/course_home_fragment_0", com.syritra.pandora.R.layout.course_home_fragment);
            tagToLayoutId.put("layout/course_home_fragment_content_0", com.syritra.pandora.R.layout.course_home_fragment_content);
            tagToLayoutId.put("layout/course_item_mine_child_0", com.syritra.pandora.R.layout.course_item_mine_child);
            tagToLayoutId.put("layout/course_item_question_0", com.syritra.pandora.R.layout.course_item_question);
            tagToLayoutId.put("layout/course_item_search_0", com.syritra.pandora.R.layout.course_item_search);
            // First tag of the index 51 to 100 range. This map ignores grouping, and all tags
            // share one map whatever their group.
            tagToLayoutId.put("layout/course_learn_history_activity_0", com.syritra.pandora.R.layout.course_learn_history_activity);
            tagToLayoutId.put("layout/course_long_voice_item_image_0", com.syritra.pandora.R.layout.course_long_voice_item_image);
            tagToLayoutId.put("layout/course_long_voice_item_padding_0", com.syritra.pandora.R.layout.course_long_voice_item_padding);
            tagToLayoutId.put("layout/course_long_voice_item_subtitle_0", com.syritra.pandora.R.layout.course_long_voice_item_subtitle);
            tagToLayoutId.put("layout/course_long_voice_item_text_0", com.syritra.pandora.R.layout.course_long_voice_item_text);
            tagToLayoutId.put("layout/course_long_voice_item_title_0", com.syritra.pandora.R.layout.course_long_voice_item_title);
            tagToLayoutId.put("layout/course_look_up_activity_0", com.syritra.pandora.R.layout.course_look_up_activity);
            tagToLayoutId.put("layout/course_look_up_course_activity_0", com.syritra.pandora.R.layout.course_look_up_course_activity);
            tagToLayoutId.put("layout/course_mine_activity_0", com.syritra.pandora.R.layout.course_mine_activity);
            tagToLayoutId.put("layout/course_mine_item_0", com.syritra.pandora.R.layout.course_mine_item);
            tagToLayoutId.put("layout/course_pass_item_0", com.syritra.pandora.R.layout.course_pass_item);
            tagToLayoutId.put("layout/course_recommend_item_0", com.syritra.pandora.R.layout.course_recommend_item);
            tagToLayoutId.put("layout/course_report_activity_0", com.syritra.pandora.R.layout.course_report_activity);
            tagToLayoutId.put("layout/course_report_child_new_0", com.syritra.pandora.R.layout.course_report_child_new);
            tagToLayoutId.put("layout/course_report_child_old_0", com.syritra.pandora.R.layout.course_report_child_old);
            tagToLayoutId.put("layout/course_report_trial_activity_0", com.syritra.pandora.R.layout.course_report_trial_activity);
            tagToLayoutId.put("layout/course_share_mine_activity_0", com.syritra.pandora.R.layout.course_share_mine_activity);
            tagToLayoutId.put("layout/course_tiankong_que_item_0", com.syritra.pandora.R.layout.course_tiankong_que_item);
            tagToLayoutId.put("layout/course_tiankong_tiem_0", com.syritra.pandora.R.layout.course_tiankong_tiem);
            tagToLayoutId.put("layout/course_trial_dialog_activity_0", com.syritra.pandora.R.layout.course_trial_dialog_activity);
            tagToLayoutId.put("layout/course_video_subtitle_tiem_0", com.syritra.pandora.R.layout.course_video_subtitle_tiem);
            tagToLayoutId.put("layout/dialog_activity_pop_0", com.syritra.pandora.R.layout.dialog_activity_pop);
            tagToLayoutId.put("layout/dialog_add_monitor_0", com.syritra.pandora.R.layout.dialog_add_monitor);
            tagToLayoutId.put("layout/dialog_binding_phone_0", com.syritra.pandora.R.layout.dialog_binding_phone);
            tagToLayoutId.put("layout/dialog_bottom_double_0", com.syritra.pandora.R.layout.dialog_bottom_double);
            tagToLayoutId.put("layout/dialog_bottom_download_img_0", com.syritra.pandora.R.layout.dialog_bottom_download_img);
            tagToLayoutId.put("layout/dialog_bottom_wheel_0", com.syritra.pandora.R.layout.dialog_bottom_wheel);
            tagToLayoutId.put("layout/dialog_close_account_dialog_0", com.syritra.pandora.R.layout.dialog_close_account_dialog);
            tagToLayoutId.put("layout/dialog_coupons_crash_item_0", com.syritra.pandora.R.layout.dialog_coupons_crash_item);
            tagToLayoutId.put("layout/dialog_coupons_crash_list_0", com.syritra.pandora.R.layout.dialog_coupons_crash_list);
            tagToLayoutId.put("layout/dialog_coupons_crash_out_item_0", com.syritra.pandora.R.layout.dialog_coupons_crash_out_item);
            tagToLayoutId.put("layout/dialog_coupons_item_0", com.syritra.pandora.R.layout.dialog_coupons_item);
            tagToLayoutId.put("layout/dialog_coupons_list_0", com.syritra.pandora.R.layout.dialog_coupons_list);
            tagToLayoutId.put("layout/dialog_course_invite_card_0", com.syritra.pandora.R.layout.dialog_course_invite_card);
            tagToLayoutId.put("layout/dialog_dev_password_0", com.syritra.pandora.R.layout.dialog_dev_password);
            tagToLayoutId.put("layout/dialog_diamond_gain_0", com.syritra.pandora.R.layout.dialog_diamond_gain);
            tagToLayoutId.put("layout/dialog_diamond_warn_0", com.syritra.pandora.R.layout.dialog_diamond_warn);
            tagToLayoutId.put("layout/dialog_guide_experience_0", com.syritra.pandora.R.layout.dialog_guide_experience);
            tagToLayoutId.put("layout/dialog_hotvip_change_dialog_0", com.syritra.pandora.R.layout.dialog_hotvip_change_dialog);
            tagToLayoutId.put("layout/dialog_mall_rule_0", com.syritra.pandora.R.layout.dialog_mall_rule);
            tagToLayoutId.put("layout/dialog_normal_single_0", com.syritra.pandora.R.layout.dialog_normal_single);
            tagToLayoutId.put("layout/dialog_report_voice_pop_0", com.syritra.pandora.R.layout.dialog_report_voice_pop);
            tagToLayoutId.put("layout/dialog_share_0", com.syritra.pandora.R.layout.dialog_share);
            tagToLayoutId.put("layout/dialog_share_pop_0", com.syritra.pandora.R.layout.dialog_share_pop);
            tagToLayoutId.put("layout/dialog_share_wechat_0", com.syritra.pandora.R.layout.dialog_share_wechat);
            tagToLayoutId.put("layout/dialog_single_scroll_0", com.syritra.pandora.R.layout.dialog_single_scroll);
            tagToLayoutId.put("layout/dialog_single_scroll_no_title_0", com.syritra.pandora.R.layout.dialog_single_scroll_no_title);
            tagToLayoutId.put("layout/dialog_user_agreement_0", com.syritra.pandora.R.layout.dialog_user_agreement);
            tagToLayoutId.put("layout/dialog_wechat_scan_0", com.syritra.pandora.R.layout.dialog_wechat_scan);
            // HashMap.put on an existing key replaces its value, so a repeated tag would keep only
            // the layout id put last.
            tagToLayoutId.put("layout/discovery_fragment_0", com.syritra.pandora.R.layout.discovery_fragment);
            // Tag for index 101, whose case is in createBindingThirdGroup. getLayoutId does not
            // depend on that group at all.
            tagToLayoutId.put("layout/discovery_item_0", com.syritra.pandora.R.layout.discovery_item);
            tagToLayoutId.put("layout/discovery_share_layout_0", com.syritra.pandora.R.layout.discovery_share_layout);
            tagToLayoutId.put("layout/empty_layout_0", com.syritra.pandora.R.layout.empty_layout);
            tagToLayoutId.put("layout/fragment_develop_tools_0", com.syritra.pandora.R.layout.fragment_develop_tools);
            tagToLayoutId.put("layout/fragment_mine_message_0", com.syritra.pandora.R.layout.fragment_mine_message);
            tagToLayoutId.put("layout/guide_enter_fragment_0", com.syritra.pandora.R.layout.guide_enter_fragment);
            tagToLayoutId.put("layout/guide_out_fragment_0", com.syritra.pandora.R.layout.guide_out_fragment);
            tagToLayoutId.put("layout/guide_question_activity_0", com.syritra.pandora.R.layout.guide_question_activity);
            tagToLayoutId.put("layout/guide_question_fragment_0", com.syritra.pandora.R.layout.guide_question_fragment);
            tagToLayoutId.put("layout/high_praise_dialog_0", com.syritra.pandora.R.layout.high_praise_dialog);
            tagToLayoutId.put("layout/home_activity_main_0", com.syritra.pandora.R.layout.home_activity_main);
            tagToLayoutId.put("layout/item_course_search_fruzzy_0", com.syritra.pandora.R.layout.item_course_search_fruzzy);
            tagToLayoutId.put("layout/item_mine_message_0", com.syritra.pandora.R.layout.item_mine_message);
            tagToLayoutId.put("layout/layout_cash_exchange_state_view_0", com.syritra.pandora.R.layout.layout_cash_exchange_state_view);
            tagToLayoutId.put("layout/layout_diamond_gain_rule_0", com.syritra.pandora.R.layout.layout_diamond_gain_rule);
            tagToLayoutId.put("layout/loading_view_0", com.syritra.pandora.R.layout.loading_view);
            tagToLayoutId.put("layout/loading_view_error_0", com.syritra.pandora.R.layout.loading_view_error);
            tagToLayoutId.put("layout/login_activity_0", com.syritra.pandora.R.layout.login_activity);
            tagToLayoutId.put("layout/login_first_enter_activity_0", com.syritra.pandora.R.layout.login_first_enter_activity);
            tagToLayoutId.put("layout/login_phone_activity_0", com.syritra.pandora.R.layout.login_phone_activity);
            tagToLayoutId.put("layout/login_phone_code_activity_0", com.syritra.pandora.R.layout.login_phone_code_activity);
            tagToLayoutId.put("layout/mall_diamond_activity_0", com.syritra.pandora.R.layout.mall_diamond_activity);
            tagToLayoutId.put("layout/mall_diamond_fragment_0", com.syritra.pandora.R.layout.mall_diamond_fragment);
            tagToLayoutId.put("layout/mall_rank_first_item_0", com.syritra.pandora.R.layout.mall_rank_first_item);
            tagToLayoutId.put("layout/mall_rank_normal_item_0", com.syritra.pandora.R.layout.mall_rank_normal_item);
            tagToLayoutId.put("layout/mall_rank_second_item_0", com.syritra.pandora.R.layout.mall_rank_second_item);
            tagToLayoutId.put("layout/mall_rank_third_item_0", com.syritra.pandora.R.layout.mall_rank_third_item);
            tagToLayoutId.put("layout/market_fragment_0", com.syritra.pandora.R.layout.market_fragment);
            tagToLayoutId.put("layout/mine_fragment_0", com.syritra.pandora.R.layout.mine_fragment);
            tagToLayoutId.put("layout/mine_fragment_content_0", com.syritra.pandora.R.layout.mine_fragment_content);
            tagToLayoutId.put("layout/mine_monitor_activity_0", com.syritra.pandora.R.layout.mine_monitor_activity);
            tagToLayoutId.put("layout/mine_monitor_item_0", com.syritra.pandora.R.layout.mine_monitor_item);
            tagToLayoutId.put("layout/mine_setting_activity_0", com.syritra.pandora.R.layout.mine_setting_activity);
            tagToLayoutId.put("layout/my_card_item_0", com.syritra.pandora.R.layout.my_card_item);
            tagToLayoutId.put("layout/my_course_remind_activity_0", com.syritra.pandora.R.layout.my_course_remind_activity);
            tagToLayoutId.put("layout/my_course_remind_switch_0", com.syritra.pandora.R.layout.my_course_remind_switch);
            tagToLayoutId.put("layout/my_study_report_activity_0", com.syritra.pandora.R.layout.my_study_report_activity);
            tagToLayoutId.put("layout/my_study_report_rv_item_0", com.syritra.pandora.R.layout.my_study_report_rv_item);
            tagToLayoutId.put("layout/note_activity_detail_0", com.syritra.pandora.R.layout.note_activity_detail);
            tagToLayoutId.put("layout/note_activity_edit_0", com.syritra.pandora.R.layout.note_activity_edit);
            tagToLayoutId.put("layout/pay_mina_enter_activity_0", com.syritra.pandora.R.layout.pay_mina_enter_activity);
            tagToLayoutId.put("layout/pay_preview_order_activity_0", com.syritra.pandora.R.layout.pay_preview_order_activity);
            tagToLayoutId.put("layout/splash_activity_layout_0", com.syritra.pandora.R.layout.splash_activity_layout);
            // Uses the same R.layout.video_fragment expression as the key for index 144, so
            // getLayoutId and getDataBinder agree for this layout.
            tagToLayoutId.put("layout/video_fragment_0", com.syritra.pandora.R.layout.video_fragment);
            // Last entry; its value is the R.layout.frame expression that keys index 145, the
            // final case of createBindingThirdGroup.
            tagToLayoutId.put("layout/frame_0", com.syritra.pandora.R.layout.frame);
        }
    }
}
