/*
 * Maps Android layout resource ids and root-view tag strings to the matching view-binding classes,
 * and maps binding property ids back to their names. getDataBinder turns a layout resource id into
 * a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP. It checks the root view's tag, then hands
 * off to internalGetViewDataBinding0 or internalGetViewDataBinding1, which check the tag against
 * the one expected string and build the binding. getLayoutId runs the other way, from a tag string
 * to a resource id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. All three tables are static, are filled once when their class is loaded, and are
 * only read after that.
 */
package com.zenranix.teacher.phone;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zenranix.teacher.phone.databinding.LayoutAccentTagBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutAccountAddBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutBannerImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutBookBannerItemBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutBookImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutBookcaseBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutCampusImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutChapterImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutChatFriendSelectableBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutCloudPlanCardBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutCloudPlanImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutClzImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutCrashBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutDayImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutFilterGroupBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutFooterPlusBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutGroupCheckableBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutGroupImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutGroupMemberMiniBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutGroupPlusBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutHomeworkGroupImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutHomeworkImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutImageBindingBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutLiveBoxBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutLiveIngBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutLiveTrailerPlaybackBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutMetisCourseImplBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutPlanBBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutPlanListCardBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutPlanMiniCardBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutScheduleItemBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutSquareAddBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTagBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTalkGroupDividerBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTalkGroupItemBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTalkingHeaderBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimConversationBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimGroupMemberSelectableBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimOtherImgBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimOtherTextBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimOtherVoiceBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimSelfImgBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimSelfTextBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimSelfVoiceBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimUserProfileBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTimeDivBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutTitleBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutVideoCategoryRowBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutVideoFilter1BindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutVideoFilterItemBindingImpl;
import com.zenranix.teacher.phone.databinding.LayoutVideoWrapperBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 51 with no gaps, so 0 can mean "not one of this module's
   * layouts"; getDataBinder relies on that when SparseIntArray.get returns 0 for a missing key.
   * Any new layout must take the next free number and needs matching entries in both lookup tables
   * and a switch case.
   */
  private static final int LAYOUT_LAYOUTACCENTTAG = 1;

  private static final int LAYOUT_LAYOUTACCOUNTADD = 2;

  private static final int LAYOUT_LAYOUTBANNERIMPL = 3;

  private static final int LAYOUT_LAYOUTBOOKBANNERITEM = 4;

  /**
   * Bookcase is 6 and the book item is 5: the numbers follow the alphabetical order of the layout
   * file names (layout_book_impl sorts before layout_bookcase), not the order in which the
   * constants are declared.
   */
  private static final int LAYOUT_LAYOUTBOOKCASE = 6;

  private static final int LAYOUT_LAYOUTBOOKIMPL = 5;

  private static final int LAYOUT_LAYOUTCAMPUSIMPL = 7;

  private static final int LAYOUT_LAYOUTCHAPTERIMPL = 8;

  private static final int LAYOUT_LAYOUTCHATFRIENDSELECTABLE = 9;

  private static final int LAYOUT_LAYOUTCLOUDPLANCARD = 10;

  private static final int LAYOUT_LAYOUTCLOUDPLANIMPL = 11;

  private static final int LAYOUT_LAYOUTCLZIMPL = 12;

  private static final int LAYOUT_LAYOUTCRASH = 13;

  private static final int LAYOUT_LAYOUTDAYIMPL = 14;

  private static final int LAYOUT_LAYOUTFILTERGROUP = 15;

  private static final int LAYOUT_LAYOUTFOOTERPLUS = 16;

  private static final int LAYOUT_LAYOUTGROUPCHECKABLE = 17;

  private static final int LAYOUT_LAYOUTGROUPIMPL = 18;

  private static final int LAYOUT_LAYOUTGROUPMEMBERMINI = 19;

  private static final int LAYOUT_LAYOUTGROUPPLUS = 20;

  private static final int LAYOUT_LAYOUTHOMEWORKGROUPIMPL = 21;

  private static final int LAYOUT_LAYOUTHOMEWORKIMPL = 22;

  private static final int LAYOUT_LAYOUTIMAGEBINDING = 23;

  private static final int LAYOUT_LAYOUTLIVEBOX = 24;

  private static final int LAYOUT_LAYOUTLIVEING = 25;

  private static final int LAYOUT_LAYOUTLIVETRAILERPLAYBACK = 26;

  private static final int LAYOUT_LAYOUTMETISCOURSEIMPL = 27;

  private static final int LAYOUT_LAYOUTPLANB = 28;

  private static final int LAYOUT_LAYOUTPLANLISTCARD = 29;

  private static final int LAYOUT_LAYOUTPLANMINICARD = 30;

  private static final int LAYOUT_LAYOUTSCHEDULEITEM = 31;

  private static final int LAYOUT_LAYOUTSQUAREADD = 32;

  private static final int LAYOUT_LAYOUTTAG = 33;

  private static final int LAYOUT_LAYOUTTALKGROUPDIVIDER = 34;

  private static final int LAYOUT_LAYOUTTALKGROUPITEM = 35;

  private static final int LAYOUT_LAYOUTTALKINGHEADER = 36;

  private static final int LAYOUT_LAYOUTTIMCONVERSATION = 37;

  private static final int LAYOUT_LAYOUTTIMGROUPMEMBERSELECTABLE = 38;

  private static final int LAYOUT_LAYOUTTIMOTHERIMG = 39;

  private static final int LAYOUT_LAYOUTTIMOTHERTEXT = 40;

  private static final int LAYOUT_LAYOUTTIMOTHERVOICE = 41;

  private static final int LAYOUT_LAYOUTTIMSELFIMG = 42;

  private static final int LAYOUT_LAYOUTTIMSELFTEXT = 43;

  private static final int LAYOUT_LAYOUTTIMSELFVOICE = 44;

  private static final int LAYOUT_LAYOUTTIMUSERPROFILE = 45;

  private static final int LAYOUT_LAYOUTTIMEDIV = 46;

  private static final int LAYOUT_LAYOUTTITLE = 47;

  private static final int LAYOUT_LAYOUTVIDEOCATEGORYROW = 48;

  private static final int LAYOUT_LAYOUTVIDEOFILTER1 = 49;

  private static final int LAYOUT_LAYOUTVIDEOFILTERITEM = 50;

  /**
   * The highest internal id, 51, is the only one above 50, so it is the only one that
   * getDataBinder routes to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTVIDEOWRAPPER = 51;

  /**
   * Keys are R.layout resource ids and values are the internal ids above; the capacity of 51
   * matches the 51 puts in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each layout is entered exactly once; leaving one out makes getDataBinder return null for it,
    // because the lookup then yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_accent_tag, LAYOUT_LAYOUTACCENTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_add, LAYOUT_LAYOUTACCOUNTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_impl, LAYOUT_LAYOUTBANNERIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_banner_item, LAYOUT_LAYOUTBOOKBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_book_impl, LAYOUT_LAYOUTBOOKIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bookcase, LAYOUT_LAYOUTBOOKCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_campus_impl, LAYOUT_LAYOUTCAMPUSIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chapter_impl, LAYOUT_LAYOUTCHAPTERIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_friend_selectable, LAYOUT_LAYOUTCHATFRIENDSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_plan_card, LAYOUT_LAYOUTCLOUDPLANCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_plan_impl, LAYOUT_LAYOUTCLOUDPLANIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_clz_impl, LAYOUT_LAYOUTCLZIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_crash, LAYOUT_LAYOUTCRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_day_impl, LAYOUT_LAYOUTDAYIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_group, LAYOUT_LAYOUTFILTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_plus, LAYOUT_LAYOUTFOOTERPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_checkable, LAYOUT_LAYOUTGROUPCHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_impl, LAYOUT_LAYOUTGROUPIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_member_mini, LAYOUT_LAYOUTGROUPMEMBERMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_group_plus, LAYOUT_LAYOUTGROUPPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_group_impl, LAYOUT_LAYOUTHOMEWORKGROUPIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_homework_impl, LAYOUT_LAYOUTHOMEWORKIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_binding, LAYOUT_LAYOUTIMAGEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_box, LAYOUT_LAYOUTLIVEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_ing, LAYOUT_LAYOUTLIVEING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_trailer_playback, LAYOUT_LAYOUTLIVETRAILERPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_metis_course_impl, LAYOUT_LAYOUTMETISCOURSEIMPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_b, LAYOUT_LAYOUTPLANB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_list_card, LAYOUT_LAYOUTPLANLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_mini_card, LAYOUT_LAYOUTPLANMINICARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule_item, LAYOUT_LAYOUTSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_square_add, LAYOUT_LAYOUTSQUAREADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag, LAYOUT_LAYOUTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_talk_group_divider, LAYOUT_LAYOUTTALKGROUPDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_talk_group_item, LAYOUT_LAYOUTTALKGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_talking_header, LAYOUT_LAYOUTTALKINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_conversation, LAYOUT_LAYOUTTIMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_group_member_selectable, LAYOUT_LAYOUTTIMGROUPMEMBERSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_other_img, LAYOUT_LAYOUTTIMOTHERIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_other_text, LAYOUT_LAYOUTTIMOTHERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_other_voice, LAYOUT_LAYOUTTIMOTHERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_self_img, LAYOUT_LAYOUTTIMSELFIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_self_text, LAYOUT_LAYOUTTIMSELFTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_self_voice, LAYOUT_LAYOUTTIMSELFVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tim_user_profile, LAYOUT_LAYOUTTIMUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time_div, LAYOUT_LAYOUTTIMEDIV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_category_row, LAYOUT_LAYOUTVIDEOCATEGORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_filter_1, LAYOUT_LAYOUTVIDEOFILTER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_filter_item, LAYOUT_LAYOUTVIDEOFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_wrapper, LAYOUT_LAYOUTVIDEOWRAPPER);
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts exactly one tag string, built as "layout/"
   * plus the layout file name plus "_0", and only then constructs the binding for that layout from
   * the component and root view. The binding's constructor gets the same view whose tag was
   * checked.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases are keyed by internal id, not by R.layout id, so the switch works on small dense
    // numbers whatever values the resource ids have.
    switch(internalId) {
      case  LAYOUT_LAYOUTACCENTTAG: {
        // The literal sits on the left of equals, so a non-String tag or a tag for another layout
        // simply fails the test and falls through to the exception below; getDataBinder has
        // already rejected a null tag.
        if ("layout/layout_accent_tag_0".equals(tag)) {
          return new LayoutAccentTagBindingImpl(component, view);
        }
        // A mismatch means the view was inflated from a different layout or its tag was changed;
        // the message names the expected layout and echoes the tag that was found, to help trace
        // which view was passed in.
        throw new IllegalArgumentException("The tag for layout_accent_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTADD: {
        if ("layout/layout_account_add_0".equals(tag)) {
          return new LayoutAccountAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_add is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERIMPL: {
        if ("layout/layout_banner_impl_0".equals(tag)) {
          return new LayoutBannerImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKBANNERITEM: {
        if ("layout/layout_book_banner_item_0".equals(tag)) {
          return new LayoutBookBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_banner_item is invalid. Received: " + tag);
      }
      // Internal id 5 sits before 6 here too, so the cases keep numeric order even though the
      // constants above list bookcase first.
      case  LAYOUT_LAYOUTBOOKIMPL: {
        if ("layout/layout_book_impl_0".equals(tag)) {
          return new LayoutBookImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_book_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOOKCASE: {
        if ("layout/layout_bookcase_0".equals(tag)) {
          return new LayoutBookcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bookcase is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMPUSIMPL: {
        if ("layout/layout_campus_impl_0".equals(tag)) {
          return new LayoutCampusImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campus_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHAPTERIMPL: {
        if ("layout/layout_chapter_impl_0".equals(tag)) {
          return new LayoutChapterImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chapter_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHATFRIENDSELECTABLE: {
        if ("layout/layout_chat_friend_selectable_0".equals(tag)) {
          return new LayoutChatFriendSelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_friend_selectable is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDPLANCARD: {
        if ("layout/layout_cloud_plan_card_0".equals(tag)) {
          return new LayoutCloudPlanCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_plan_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDPLANIMPL: {
        if ("layout/layout_cloud_plan_impl_0".equals(tag)) {
          return new LayoutCloudPlanImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_plan_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLZIMPL: {
        if ("layout/layout_clz_impl_0".equals(tag)) {
          return new LayoutClzImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_clz_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCRASH: {
        if ("layout/layout_crash_0".equals(tag)) {
          return new LayoutCrashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_crash is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDAYIMPL: {
        if ("layout/layout_day_impl_0".equals(tag)) {
          return new LayoutDayImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_day_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERGROUP: {
        if ("layout/layout_filter_group_0".equals(tag)) {
          return new LayoutFilterGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOOTERPLUS: {
        if ("layout/layout_footer_plus_0".equals(tag)) {
          return new LayoutFooterPlusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_footer_plus is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPCHECKABLE: {
        if ("layout/layout_group_checkable_0".equals(tag)) {
          return new LayoutGroupCheckableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_checkable is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPIMPL: {
        if ("layout/layout_group_impl_0".equals(tag)) {
          return new LayoutGroupImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPMEMBERMINI: {
        if ("layout/layout_group_member_mini_0".equals(tag)) {
          return new LayoutGroupMemberMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_member_mini is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGROUPPLUS: {
        if ("layout/layout_group_plus_0".equals(tag)) {
          return new LayoutGroupPlusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_group_plus is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEWORKGROUPIMPL: {
        if ("layout/layout_homework_group_impl_0".equals(tag)) {
          return new LayoutHomeworkGroupImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_group_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEWORKIMPL: {
        if ("layout/layout_homework_impl_0".equals(tag)) {
          return new LayoutHomeworkImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGEBINDING: {
        if ("layout/layout_image_binding_0".equals(tag)) {
          return new LayoutImageBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEBOX: {
        if ("layout/layout_live_box_0".equals(tag)) {
          return new LayoutLiveBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEING: {
        if ("layout/layout_live_ing_0".equals(tag)) {
          return new LayoutLiveIngBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_ing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVETRAILERPLAYBACK: {
        if ("layout/layout_live_trailer_playback_0".equals(tag)) {
          return new LayoutLiveTrailerPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_trailer_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMETISCOURSEIMPL: {
        if ("layout/layout_metis_course_impl_0".equals(tag)) {
          return new LayoutMetisCourseImplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_metis_course_impl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANB: {
        if ("layout/layout_plan_b_0".equals(tag)) {
          return new LayoutPlanBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_b is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANLISTCARD: {
        if ("layout/layout_plan_list_card_0".equals(tag)) {
          return new LayoutPlanListCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANMINICARD: {
        if ("layout/layout_plan_mini_card_0".equals(tag)) {
          return new LayoutPlanMiniCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_mini_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCHEDULEITEM: {
        if ("layout/layout_schedule_item_0".equals(tag)) {
          return new LayoutScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_schedule_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSQUAREADD: {
        if ("layout/layout_square_add_0".equals(tag)) {
          return new LayoutSquareAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_square_add is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTAG: {
        if ("layout/layout_tag_0".equals(tag)) {
          return new LayoutTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTALKGROUPDIVIDER: {
        if ("layout/layout_talk_group_divider_0".equals(tag)) {
          return new LayoutTalkGroupDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_talk_group_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTALKGROUPITEM: {
        if ("layout/layout_talk_group_item_0".equals(tag)) {
          return new LayoutTalkGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_talk_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTALKINGHEADER: {
        if ("layout/layout_talking_header_0".equals(tag)) {
          return new LayoutTalkingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_talking_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMCONVERSATION: {
        if ("layout/layout_tim_conversation_0".equals(tag)) {
          return new LayoutTimConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMGROUPMEMBERSELECTABLE: {
        if ("layout/layout_tim_group_member_selectable_0".equals(tag)) {
          return new LayoutTimGroupMemberSelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_group_member_selectable is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMOTHERIMG: {
        if ("layout/layout_tim_other_img_0".equals(tag)) {
          return new LayoutTimOtherImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_other_img is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMOTHERTEXT: {
        if ("layout/layout_tim_other_text_0".equals(tag)) {
          return new LayoutTimOtherTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_other_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMOTHERVOICE: {
        if ("layout/layout_tim_other_voice_0".equals(tag)) {
          return new LayoutTimOtherVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_other_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMSELFIMG: {
        if ("layout/layout_tim_self_img_0".equals(tag)) {
          return new LayoutTimSelfImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_self_img is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMSELFTEXT: {
        if ("layout/layout_tim_self_text_0".equals(tag)) {
          return new LayoutTimSelfTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_self_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMSELFVOICE: {
        if ("layout/layout_tim_self_voice_0".equals(tag)) {
          return new LayoutTimSelfVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_self_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMUSERPROFILE: {
        if ("layout/layout_tim_user_profile_0".equals(tag)) {
          return new LayoutTimUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tim_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMEDIV: {
        if ("layout/layout_time_div_0".equals(tag)) {
          return new LayoutTimeDivBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_time_div is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLE: {
        if ("layout/layout_title_0".equals(tag)) {
          return new LayoutTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOCATEGORYROW: {
        if ("layout/layout_video_category_row_0".equals(tag)) {
          return new LayoutVideoCategoryRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_category_row is invalid. Received: " + tag);
      }
      // The "_1" in the layout name is part of the file name, so the expected tag carries it
      // before the common "_0" suffix.
      case  LAYOUT_LAYOUTVIDEOFILTER1: {
        if ("layout/layout_video_filter_1_0".equals(tag)) {
          return new LayoutVideoFilter1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_filter_1 is invalid. Received: " + tag);
      }
      // This is the last case in this method, for internal id 50; the id 51 goes to the second
      // method.
      case  LAYOUT_LAYOUTVIDEOFILTERITEM: {
        if ("layout/layout_video_filter_item_0".equals(tag)) {
          return new LayoutVideoFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_filter_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id that has no case here, such as 51; getDataBinder never sends
    // 51 here, so in practice the switch always returns or throws first.
    return null;
  }

  /**
   * Covers the second block of fifty internal ids (51 to 100); with 51 layouts, only id 51 lands
   * here.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTVIDEOWRAPPER: {
        // The check and the exception follow the same pattern as every case in
        // internalGetViewDataBinding0.
        if ("layout/layout_video_wrapper_0".equals(tag)) {
          return new LayoutVideoWrapperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_wrapper is invalid. Received: " + tag);
      }
    }
    // Returned for any id from 52 to 100 that has no case; none exist in the lookup table, so this
    // line is not reached through getDataBinder.
    return null;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. It returns null for layouts
   * this module does not own, throws RuntimeException when the root view has no tag, and throws
   * IllegalArgumentException when the tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Stays 0 when layoutId is zero or negative, so the lookup is skipped and the method falls
    // through to return null.
    int internalId = 0;
    if (layoutId > 0) {
      // SparseIntArray.get returns 0 for a key that was never put, so a layout from another module
      // also leaves internalId at 0.
      internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    }
    // Only ids 1 to 51 pass this test, since the table holds no other values.
    if (internalId > 0) {
      // The tag is read before dispatch, because every case compares it against the expected
      // string and builds nothing on a mismatch.
      Object tag = view.getTag();
      // A missing tag is rejected here with a RuntimeException, so the per-layout cases never see
      // null and report only a wrong tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the ids into blocks of fifty. For example, internal id 1 gives (1-1)/50 = 0, id 50
      // gives 49/50 = 0, and id 51 gives 50/50 = 1, so 51 is the only id sent to the second
      // method. Adding layouts past 100 would need a case 2 and a third method.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so the caller can try other
    // mappers, such as those from collectDependencies.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. It returns null for a null or empty
   * array and for any layout this module does not own, and throws if the first root view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first means views[0] below never indexes an empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    int internalId = 0;
    if (layoutId > 0) {
      // Uses the same resource-id-to-internal-id lookup as the single-view method, with 0 for
      // unknown or non-positive layout ids.
      internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    }
    if (internalId > 0) {
      // Only the first root view's tag is read and checked; the other views in the array are not
      // inspected.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so every internal id falls through to the final null. No layout
      // here produces a binding from multiple root views.
      switch((internalId - 1) / 50) {
      }
    }
    // Reached for every input that gets past the checks above, so this overload only ever returns
    // null or throws.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. A null or unknown tag gives 0,
   * matching the "not found" value that getDataBinder uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so checking null here is what keeps the result at 0 rather than
    // depending on whether null was ever stored.
    if (tag == null) {
      return 0;
    }
    // Keys are the full tag strings, so a tag must match exactly, including the "layout/" prefix
    // and the "_0" suffix, to be found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before the unboxing that the int return type forces, so an unknown tag
    // returns 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name. An id with no entry in InnerBrLookup yields
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The string is returned as stored; no default is substituted for a missing id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the library modules that this module depends on. Each call builds new
   * instances, so callers get a fresh list and fresh mappers every time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below; the list order is kept in what is returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry comes from the data binding base adapters library; the others below come
    // from other packages that this module depends on.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.ixretro.adapter.DataBinderMapperImpl());
    result.add(new com.github.ixretro.starter.DataBinderMapperImpl());
    result.add(new com.wellero.base.DataBinderMapperImpl());
    result.add(new com.aldezo.live.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of property ids to names, in a nested class so that it is filled only on the
   * first call to convertBrIdToString and not when the mapper itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 47 without gaps, which is 48 entries; the constructor argument only sets
     * the starting capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(49);

    static {
      // Id 0 maps to "_all", the name data binding uses for a change notice that covers every
      // property of an object.
      sKeys.put(0, "_all");
      sKeys.put(1, "visibility");
      sKeys.put(2, "event");
      sKeys.put(3, "type");
      sKeys.put(4, "click");
      sKeys.put(5, "live");
      sKeys.put(6, "footer");
      sKeys.put(7, "chapter");
      sKeys.put(8, "unread");
      sKeys.put(9, "book");
      sKeys.put(10, "selectable");
      // Property names keep the case they have in the layouts, so callers comparing them must
      // match case exactly.
      sKeys.put(11, "textLongClick");
      sKeys.put(12, "video");
      sKeys.put(13, "title");
      sKeys.put(14, "showFooter");
      sKeys.put(15, "crash");
      sKeys.put(16, "cat");
      sKeys.put(17, "isSelected");
      sKeys.put(18, "member");
      sKeys.put(19, "friend");
      sKeys.put(20, "checked");
      sKeys.put(21, "course");
      sKeys.put(22, "tag");
      sKeys.put(23, "isSelectable");
      sKeys.put(24, "plan");
      sKeys.put(25, "dayImpl");
      sKeys.put(26, "placeHolder");
      sKeys.put(27, "conversationExt");
      // Both "conversationExt" and "profileEvent" below show that names are stored whole, not
      // split or shortened.
      sKeys.put(28, "group");
      sKeys.put(29, "elem");
      sKeys.put(30, "image");
      sKeys.put(31, "checkable");
      sKeys.put(32, "homework");
      sKeys.put(33, "campus");
      sKeys.put(34, "editable");
      sKeys.put(35, "profile");
      sKeys.put(36, "banner");
      sKeys.put(37, "isChecked");
      sKeys.put(38, "clz");
      sKeys.put(39, "layout");
      sKeys.put(40, "filter");
      sKeys.put(41, "isLoading");
      sKeys.put(42, "profileEvent");
      sKeys.put(43, "overflowMenuEvent");
      sKeys.put(44, "name");
      sKeys.put(45, "itemImpl");
      sKeys.put(46, "time");
      // The last id is 47; any id above that returns null from convertBrIdToString.
      sKeys.put(47, "user");
    }
  }

  /**
   * Holds the tag-string-to-resource-id table for getLayoutId, in a nested class so it is built
   * only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 51 entries, one per layout, which mirrors INTERNAL_LAYOUT_ID_LOOKUP in the other
     * direction, from tag to R.layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each tag string here must equal the one that the matching switch case compares against, or
      // getLayoutId and getDataBinder would disagree about the same layout.
      sKeys.put("layout/layout_accent_tag_0", R.layout.layout_accent_tag);
      sKeys.put("layout/layout_account_add_0", R.layout.layout_account_add);
      sKeys.put("layout/layout_banner_impl_0", R.layout.layout_banner_impl);
      sKeys.put("layout/layout_book_banner_item_0", R.layout.layout_book_banner_item);
      sKeys.put("layout/layout_book_impl_0", R.layout.layout_book_impl);
      sKeys.put("layout/layout_bookcase_0", R.layout.layout_bookcase);
      sKeys.put("layout/layout_campus_impl_0", R.layout.layout_campus_impl);
      sKeys.put("layout/layout_chapter_impl_0", R.layout.layout_chapter_impl);
      sKeys.put("layout/layout_chat_friend_selectable_0", R.layout.layout_chat_friend_selectable);
      sKeys.put("layout/layout_cloud_plan_card_0", R.layout.layout_cloud_plan_card);
      sKeys.put("layout/layout_cloud_plan_impl_0", R.layout.layout_cloud_plan_impl);
      sKeys.put("layout/layout_clz_impl_0", R.layout.layout_clz_impl);
      sKeys.put("layout/layout_crash_0", R.layout.layout_crash);
      sKeys.put("layout/layout_day_impl_0", R.layout.layout_day_impl);
      sKeys.put("layout/layout_filter_group_0", R.layout.layout_filter_group);
      sKeys.put("layout/layout_footer_plus_0", R.layout.layout_footer_plus);
      sKeys.put("layout/layout_group_checkable_0", R.layout.layout_group_checkable);
      sKeys.put("layout/layout_group_impl_0", R.layout.layout_group_impl);
      sKeys.put("layout/layout_group_member_mini_0", R.layout.layout_group_member_mini);
      sKeys.put("layout/layout_group_plus_0", R.layout.layout_group_plus);
      sKeys.put("layout/layout_homework_group_impl_0", R.layout.layout_homework_group_impl);
      sKeys.put("layout/layout_homework_impl_0", R.layout.layout_homework_impl);
      sKeys.put("layout/layout_image_binding_0", R.layout.layout_image_binding);
      sKeys.put("layout/layout_live_box_0", R.layout.layout_live_box);
      sKeys.put("layout/layout_live_ing_0", R.layout.layout_live_ing);
      sKeys.put("layout/layout_live_trailer_playback_0", R.layout.layout_live_trailer_playback);
      sKeys.put("layout/layout_metis_course_impl_0", R.layout.layout_metis_course_impl);
      // The key for layout_plan_b ends in "_b_0", and the "_b" belongs to the file name, not to
      // the suffix.
      sKeys.put("layout/layout_plan_b_0", R.layout.layout_plan_b);
      sKeys.put("layout/layout_plan_list_card_0", R.layout.layout_plan_list_card);
      sKeys.put("layout/layout_plan_mini_card_0", R.layout.layout_plan_mini_card);
      sKeys.put("layout/layout_schedule_item_0", R.layout.layout_schedule_item);
      sKeys.put("layout/layout_square_add_0", R.layout.layout_square_add);
      sKeys.put("layout/layout_tag_0", R.layout.layout_tag);
      sKeys.put("layout/layout_talk_group_divider_0", R.layout.layout_talk_group_divider);
      sKeys.put("layout/layout_talk_group_item_0", R.layout.layout_talk_group_item);
      sKeys.put("layout/layout_talking_header_0", R.layout.layout_talking_header);
      sKeys.put("layout/layout_tim_conversation_0", R.layout.layout_tim_conversation);
      sKeys.put("layout/layout_tim_group_member_selectable_0", R.layout.layout_tim_group_member_selectable);
      sKeys.put("layout/layout_tim_other_img_0", R.layout.layout_tim_other_img);
      sKeys.put("layout/layout_tim_other_text_0", R.layout.layout_tim_other_text);
      sKeys.put("layout/layout_tim_other_voice_0", R.layout.layout_tim_other_voice);
      sKeys.put("layout/layout_tim_self_img_0", R.layout.layout_tim_self_img);
      sKeys.put("layout/layout_tim_self_text_0", R.layout.layout_tim_self_text);
      sKeys.put("layout/layout_tim_self_voice_0", R.layout.layout_tim_self_voice);
      sKeys.put("layout/layout_tim_user_profile_0", R.layout.layout_tim_user_profile);
      sKeys.put("layout/layout_time_div_0", R.layout.layout_time_div);
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
      sKeys.put("layout/layout_video_category_row_0", R.layout.layout_video_category_row);
      // The key for layout_video_filter_1 keeps the "_1" from the file name, followed by the
      // common "_0".
      sKeys.put("layout/layout_video_filter_1_0", R.layout.layout_video_filter_1);
      sKeys.put("layout/layout_video_filter_item_0", R.layout.layout_video_filter_item);
      // The last entry is for the layout with internal id 51, the only layout handled by
      // internalGetViewDataBinding1.
      sKeys.put("layout/layout_video_wrapper_0", R.layout.layout_video_wrapper);
    }
  }
}
