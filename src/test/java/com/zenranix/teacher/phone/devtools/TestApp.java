package com.zenranix.teacher.phone.devtools;

import com.tencent.imsdk.TIMServer;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.manager.ScheduleManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import apiserver.ApiServer;

/**
 * Test setup: Android starts a new process for the app, while the tests share one JVM, so the
 * app's process-wide singletons are made new here before each test (after Robolectric has created
 * the Application), and the shared helpers sign in through the sign-in screen.
 */
public final class TestApp {
    public static ApiServer server() {
        return Server.ensure();
    }

    /** Call in @Before: the API server runs from its seed data and the app's singletons start empty. */
    public static void reset() {
        try {
            if (server() != null) server().reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        forget(com.wellero.base.api.Api.class, "sServiceT"); // built with the server's URL on next use
        forgetPaths(); // FileProvider keeps the former test's directories
        renew(AccountManager.class);
        renew(ScheduleManager.class);
        AccountManager.getInstance().init(AppDriver.app());
        ScheduleManager.getInstance().init(AppDriver.app());
        TIMServer.reset();
        emptyCollections(com.zenranix.teacher.phone.Talk.INSTANCE); // its listeners and profile cache
    }

    private static void emptyCollections(Object holder) {
        try {
            for (Field field : holder.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(holder);
                if (value instanceof java.util.Collection) ((java.util.Collection<?>) value).clear();
                if (value instanceof java.util.Map) ((java.util.Map<?, ?>) value).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetPaths() {
        try {
            Field field = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void renew(Class<?> type) {
        try {
            Field field = type.getDeclaredField("sManager");
            field.setAccessible(true);
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            field.set(null, ctor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in from the launcher with an activation code of the role (teacher, student). */
    public static AppDriver signInWithCode(String role, String code) {
        AppDriver app = new AppDriver().launch();
        app.click("sign_in_with_" + role);
        if (role.equals("student")) app.click("sign_in_with_active_code");
        app.type("sign_in_active_code_et", code);
        app.click("sign_in_with_active_code_btn");
        app.click("android:button1"); // accept the agreement: the sign-in click runs again
        return app;
    }

    /** Signs in from the launcher with phone and SMS code (family, student). */
    public static AppDriver signInWithSms(String role, String phone) {
        AppDriver app = new AppDriver().launch();
        app.click("sign_in_with_" + role);
        if (role.equals("student")) app.click("sign_in_with_sms");
        app.type("sign_in_phone_et", phone);
        app.click("sign_in_send_sms");
        app.type("sign_in_sms_et", server().smsCode(phone));
        app.click("sign_in_with_sms_btn");
        app.click("android:button1");
        return app;
    }

    public static AppDriver teacher() {
        return signInWithCode("teacher", "T1001");
    }

    public static AppDriver student() {
        return signInWithCode("student", "S2011");
    }

    public static AppDriver family() {
        return signInWithSms("family", "13700000021");
    }
}
