/*
 * Static entry points that open screens and send in-app broadcasts. Most methods build an implicit
 * Intent whose action is the package name plus ".action." plus one of the ACTION_ suffixes, attach
 * model objects as extras under fixed keys, and start it, so the receiving activity must declare a
 * matching intent filter. The image and homework galleries pass their item lists through
 * ImageViewerCache instead of as extras. Two methods broadcast through LocalBroadcastManager
 * instead of starting an activity.
 */
package com.wellero.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellero.base.activity.SimpleVdoActivity;
import com.wellero.base.impl.ImageImpl;
import com.wellero.base.impl.StringImage;
import com.wellero.base.model.BookCat;
import com.wellero.base.model.Course;
import com.wellero.base.model.Ebook;
import com.wellero.base.model.Filter;
import com.wellero.base.model.Group;
import com.wellero.base.model.Homework;
import com.wellero.base.model.HomeworkGroup;
import com.wellero.base.model.MetisCourse;
import com.wellero.base.model.Movie;
import com.wellero.base.model.Period;
import com.wellero.base.model.Plan;
import com.wellero.base.model.PlanWrapper;

import java.util.ArrayList;
import java.util.List;

public class Router {

    /**
     * Values for the "source" extra of the image viewer; the single-url viewImage without a source
     * uses IMAGE_SOURCE_OTHER.
     */
    public static final String IMAGE_SOURCE_STORE = "store";
    public static final String IMAGE_SOURCE_OTHER = "other";
    public static final String IMAGE_SOURCE_TEACH = "teach";

    /**
     * Suffixes passed to makeAction; intent filters and receivers must match the full action
     * string, not these bare values.
     */
    public static final String ACTION_LOGIN = "ACTION_LOGIN";
    public static final String ACTION_EDITOR = "EDITOR";
    public static final String ACTION_GROUP = "ACTION_GROUP";
    public static final String ACTION_VIEW_MATERIAL_IMAGE = "ACTION_VIEW_MATERIAL_IMAGE";
    public static final String ACTION_CREATE_COURSE_MATERIAL = "ACTION_CREATE_COURSE_MATERIAL";
    public static final String ACTION_GET_MY_MATERIAL_RESOURCE = "ACTION_GET_MY_MATERIAL_RESOURCE";
    public static final String ACTION_GET_METIS_RESOURCE = "ACTION_GET_METIS_RESOURCE";
    public static final String ACTION_RESOURCE_COUNT_CHANGED = "ACTION_RESOURCE_COUNT_CHANGED";
    public static final String ACTION_COURSE_BOUNDED = "ACTION_COURSE_BOUNDED";
    public static final String ACTION_PLAY_METIS_COURSE = "ACTION_PLAY_METIS_COURSE";
    public static final String ACTION_CATEGORY_GROUP = "ACTION_CATEGORY_GROUP";
    public static final String ACTION_HOMEWORK_GALLERY = "HOMEWORK_GALLERY";
    public static final String ACTION_BOOK_INFO = "BOOK_INFO";
    public static final String ACTION_BOOK_CAT = "ACTION_BOOK_CAT";

    private static final String TAG = "Router";

    /**
     * With package name com.example.app and "BOOK_INFO" this returns
     * com.example.app.action.BOOK_INFO, so the action is scoped to the calling app's package.
     */
    public static String makeAction(Context context, String desAction) {
        return context.getPackageName() + ".action." + desAction;
    }

    /**
     * The list is stored through ImageViewerCache.putAll rather than put in the Intent, so only
     * defPos (as "index") and source travel as extras.
     */
    public static void viewImages(Context context, List<ImageImpl> list, int defPos, String source) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        ImageViewerCache.putAll(list);
        intent.putExtra("index", defPos);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
    /**
     * Wraps the single url in a one-element list and opens it at index 0 through the list
     * overload.
     */
    public static void viewImage(Context context, String url, String source) {
        List<ImageImpl> list = new ArrayList<>();
        list.add(new StringImage(url, url, null));
        viewImages(context, list, source);
    }
    public static void viewImage(Context context, String url) {
        viewImage(context, url, IMAGE_SOURCE_OTHER);
    }
    public static void viewImages(Context context, List<ImageImpl> list, String source) {
        viewImages(context, list, 0, source);
    }

    /**
     * Unlike most routes this names SimpleVdoActivity explicitly, so it needs no intent filter.
     */
    public static void viewMovie(Context context, Movie movie) {
        Intent intent = new Intent(context, SimpleVdoActivity.class);
        intent.putExtra("movie", movie);
        context.startActivity(intent);
    }

    public static void viewGroup(Context context, Group group, boolean canEdit, int openType, List<Group> childGroups) {
        viewGroup(context, group, canEdit, openType, false,childGroups);
    }
    public static void viewPublicGroup(Context context, Group group, int openType) {
        Router.viewGroup(context, group, false, openType, null);
    }
    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type; when list is null no "groupList" extra is added. The shorter overload passes my=false,
     * and viewPublicGroup also passes canEdit=false and no child groups.
     */
    public static void viewGroup(Context context, Group group, boolean canEdit, int openType, boolean my, List<Group> list) {
        Intent intent = new Intent(Router.makeAction(context, ACTION_GROUP));
        intent.putExtra("group", group);
        intent.putExtra("type", openType);
        intent.putExtra("canEdit", canEdit);
        intent.putExtra("isMyStore", my);
        if (list != null) {
            ArrayList<Group> groupsList = new ArrayList<>();
            groupsList.addAll(list);
            intent.putParcelableArrayListExtra("groupList", groupsList);
        }
        context.startActivity(intent);
    }

    public static void createPlan(Context context, Course course, String uiNavigation, boolean bindEnable) {
        toPlan(context, course, uiNavigation, bindEnable);
    }
    /**
     * createPlan/toPlan and checkPlan share ACTION_CREATE_COURSE_MATERIAL; this one sends a
     * "course" extra, checkPlan a "plan" extra.
     */
    public static void toPlan(Context context, Course course, String uiNavigation, boolean bindEnable) {
        Intent intent = new Intent(Router.makeAction(context, ACTION_CREATE_COURSE_MATERIAL));
        intent.putExtra("course", course);
        intent.putExtra("time", uiNavigation);
        intent.putExtra("bindEnable", bindEnable);
        context.startActivity(intent);
    }
    /**
     * bindEnable is stored inside the PlanWrapper, while the Intent's own "bindEnable" extra is
     * sent as false, with period and navigation null.
     */
    public static void checkPlan(Context context, Plan plan, boolean bindEnable) {
        checkPlan(context, new PlanWrapper(plan, bindEnable), null, null, false);
    }

    public static void checkPlan(Context context, PlanWrapper planWrapper, Period period, String navigation, boolean bindEnable) {
        Intent intent = new Intent(Router.makeAction(context, ACTION_CREATE_COURSE_MATERIAL));
        intent.putExtra("plan", planWrapper);
        intent.putExtra("period", period);
        intent.putExtra("time", navigation);
        intent.putExtra("bindEnable", bindEnable);
        context.startActivity(intent);
    }

    /**
     * Sent with LocalBroadcastManager, so only receivers registered with it in this process for
     * the full action string see it; countUp is carried under the "delete" key.
     */
    public static void resourceCountChanged(Context context, int groupId, boolean countUp, int count) {
        Intent intent = new Intent(makeAction(context, ACTION_RESOURCE_COUNT_CHANGED));
        intent.putExtra("group_id", groupId);
        intent.putExtra("delete", countUp);
        intent.putExtra("count", count);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Broadcast with no extras; it only signals the event.
     */
    public static void courseBounded(Context context) {
        Intent intent = new Intent(Router.makeAction(context, ACTION_COURSE_BOUNDED));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void playMetisCourse(Context context, MetisCourse course) {
        Intent intent = new Intent(makeAction(context, ACTION_PLAY_METIS_COURSE));
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    public static void categoryGroup(Context context, Filter filter) {
        Intent intent = new Intent(makeAction(context, ACTION_CATEGORY_GROUP));
        intent.putExtra("filter", filter);
        context.startActivity(intent);
    }

    /**
     * Copies the group's homeworks into an ArrayList and opens the gallery at index 0 with the
     * group name as title; a null group or null homeworks list throws before anything starts.
     */
    public static void homeworkGroup(Context context, HomeworkGroup group) {
        ArrayList<Homework> list = new ArrayList<>();
        list.addAll(group.homeworks);
        homeworkGroup(context, list, group.name, 0);
    }


    /**
     * Homework items go through the same ImageViewerCache as viewImages, so only title and start
     * index are extras.
     */
    public static void homeworkGroup(Context context, ArrayList<Homework> list, String title, int defPos) {

        Intent intent = new Intent(makeAction(context, ACTION_HOMEWORK_GALLERY));
        ImageViewerCache.putAll(list);
        intent.putExtra("title", title);
        intent.putExtra("index", defPos);
        context.startActivity(intent);
    }

    /**
     * Only the book's id and title are forwarded, not the Ebook object.
     */
    public static void bookInfo(Context context, Ebook book) {
        bookInfo(context, book.id, book.title);
    }

    public static void bookInfo(Context context, int id, String title) {
        Intent intent = new Intent(makeAction(context, ACTION_BOOK_INFO));
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void bookCat(Context context, BookCat cat) {
        Intent intent = new Intent(makeAction(context, ACTION_BOOK_CAT));
        intent.putExtra("cat", cat);
        context.startActivity(intent);
    }

    /**
     * Starts the login screen with no extras.
     */
    public static void login(Context context) {
        context.startActivity(new Intent(makeAction(context, ACTION_LOGIN)));
    }



}
