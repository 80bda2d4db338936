// Working replacement of the instant-messaging SDK surface this app calls (in-memory, per process).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Engine of this in-memory replacement, not part of the real SDK (public only because the ext packages
 * use it). All state is static: users' profiles, each user's conversations, groups and the signed-in user.
 * Results and listener events are posted to the main thread.
 */
public final class TIMServerCore {
    public static final int ERR_FILE = 6004, ERR_NOT_INIT = 6013, ERR_NOT_LOGGED_IN = 6014, ERR_PARAM = 6017,
            ERR_PERMISSION = 10007, ERR_OWNER_QUIT = 10009, ERR_NO_GROUP = 10010, ERR_ALREADY_MEMBER = 10013,
            ERR_USER_SIG = 70003;

    /** A refused call: its code and message reach the caller's onError. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Conv {
        final List<TIMMessage> msgs = new ArrayList<>();
        final TIMConversationType type;
        final String peer;
        TIMMessageDraft draft;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }

        long last() {
            return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).seq;
        }
    }

    static final class Group {
        final String id;
        String name, introduction = "", notification = "", faceUrl = "";
        final Map<String, TIMGroupMemberRoleType> members = new LinkedHashMap<>();

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final CopyOnWriteArrayList<TIMMessageListener> msgListeners = new CopyOnWriteArrayList<>();
    static final CopyOnWriteArrayList<TIMMessageUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    static TIMUserConfig config = new TIMUserConfig();
    static boolean inited;
    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final Map<String, Map<String, Conv>> convs = new HashMap<>();
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static String loginUser = "", actor;
    private static long seq, groupSeq;

    private TIMServerCore() {
    }

    // ---- plumbing

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static <T> void call(TIMValueCallBack<T> cb, Supplier<T> body) {
        T v;
        try {
            synchronized (TIMServerCore.class) {
                v = body.get();
            }
        } catch (Fail f) {
            if (cb != null) post(() -> cb.onError(f.code, f.getMessage()));
            return;
        }
        final T result = v;
        if (cb != null) post(() -> cb.onSuccess(result));
    }

    public static void call(TIMCallBack cb, Runnable body) {
        try {
            synchronized (TIMServerCore.class) {
                body.run();
            }
        } catch (Fail f) {
            if (cb != null) post(() -> cb.onError(f.code, f.getMessage()));
            return;
        }
        if (cb != null) post(cb::onSuccess);
    }

    /** Who the calls act as: the user set by TIMServer.actAs, else the signed-in user, else "". */
    static synchronized String me() {
        return actor != null ? actor : loginUser;
    }

    public static synchronized String requireMe() {
        String me = me();
        if (me.isEmpty()) throw new Fail(ERR_NOT_LOGGED_IN, "not logged in");
        return me;
    }

    static synchronized String actAs(String identifier) {
        String prev = actor;
        actor = identifier;
        return prev;
    }

    static synchronized void reset() {
        msgListeners.clear();
        updateListeners.clear();
        config = new TIMUserConfig();
        inited = false;
        profiles.clear();
        convs.clear();
        groups.clear();
        loginUser = "";
        actor = null;
    }

    static String userSig(String identifier) {
        try {
            // The accepted signature is a SHA-256 hex digest of a fixed prefix and the identifier,
            // computed in memory with no app secret and no expiry. The real service instead checks
            // a UserSig signed with the app's secret key that carries an expiry time, so no
            // signature issued for the real service passes here.
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("usersig:" + identifier).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void login(String identifier, String sig) {
        if (!inited) throw new Fail(ERR_NOT_INIT, "sdk not initialized");
        if (identifier == null || identifier.isEmpty() || sig == null || !sig.equals(userSig(identifier))) {
            throw new Fail(ERR_USER_SIG, "invalid userSig for " + identifier);
        }
        loginUser = identifier;
        TIMUserConfig c = config;
        // onConnected is posted at each successful login with no connection behind it, and no
        // disconnect event is ever posted. The real SDK reports these from its actual link to the
        // server.
        if (c.connListener != null) post(c.connListener::onConnected);
        if (c.refreshListener != null) {
            List<TIMConversation> list = conversations();
            post(() -> {
                c.refreshListener.onRefresh();
                c.refreshListener.onRefreshConversation(list);
            });
        }
    }

    // ---- profiles

    public static synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        return p != null ? p : new TIMUserProfile(identifier, "", "");
    }

    /** Null keeps the current value; others see the change through OnFriendProfileUpdate. */
    static synchronized void putProfile(String identifier, String nickName, String faceUrl) {
        TIMUserProfile old = profile(identifier);
        TIMUserProfile p = new TIMUserProfile(identifier, nickName != null ? nickName : old.getNickName(),
                faceUrl != null ? faceUrl : old.getFaceUrl());
        profiles.put(identifier, p);
        TIMUserConfig c = config;
        if (!loginUser.isEmpty() && !loginUser.equals(identifier) && c.friendshipProxyListener != null) {
            post(() -> c.friendshipProxyListener.OnFriendProfileUpdate(new ArrayList<>(Collections.singletonList(p))));
        }
    }

    // ---- conversations and messages

    private static synchronized Conv conv(String owner, TIMConversationType type, String peer, boolean create) {
        Map<String, Conv> m = convs.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Conv c = m.get(type + "/" + peer);
        if (c == null && create) m.put(type + "/" + peer, c = new Conv(type, peer));
        return c;
    }

    /** The conversation of its owner, or of the current user; with must, fails when there is neither. */
    private static synchronized Conv conv(TIMConversation c, boolean create, boolean must) {
        String owner = c.owner != null ? c.owner : me();
        if (owner.isEmpty() && must) throw new Fail(ERR_NOT_LOGGED_IN, "not logged in");
        return owner.isEmpty() ? null : conv(owner, c.type, c.peer, create);
    }

    /** The conversations of the current user, latest message first. */
    public static synchronized List<TIMConversation> conversations() {
        String me = me();
        List<Conv> list = new ArrayList<>(convs.getOrDefault(me, Collections.emptyMap()).values());
        list.sort((a, b) -> Long.compare(b.last(), a.last()));
        List<TIMConversation> out = new ArrayList<>();
        for (Conv c : list) out.add(new TIMConversation(me, c.type, c.peer));
        return out;
    }

    static TIMMessage send(TIMConversation c, TIMMessage m) {
        String from = me();
        m.conv = c.owner != null ? c : new TIMConversation(from, c.type, c.peer);
        m.sender = from;
        m.self = m.read = true;
        m.time = System.currentTimeMillis() / 1000;
        requireMe();
        if (c.owner != null && !c.owner.equals(from)) throw new Fail(ERR_PARAM, "conversation of another user");
        if (m.elems.isEmpty() || c.peer == null || c.peer.isEmpty()) throw new Fail(ERR_PARAM, "empty message or peer");
        List<String> to = new ArrayList<>();
        if (c.type == TIMConversationType.Group) {
            Group g = group(c.peer);
            if (!g.members.containsKey(from)) throw new Fail(ERR_PERMISSION, "not a member of " + g.id);
            to.addAll(g.members.keySet());
        } else {
            to.add(c.peer);
        }
        for (TIMElem e : m.elems) {
            if (e instanceof TIMSoundElem) takeSound((TIMSoundElem) e);
        }
        m.seq = ++seq;
        conv(from, c.type, c.peer, true).msgs.add(m);
        for (String u : to) {
            if (u.equals(from)) continue;
            TIMConversation rc = new TIMConversation(u, c.type, c.type == TIMConversationType.Group ? c.peer : from);
            // Each receiver's copy is stored only in this process's static maps; nothing goes over
            // a network. A message therefore reaches only users who share this process, such as
            // those driven through TIMServer.actAs and TIMServer.sendAs, unlike the real service,
            // which delivers to users on other devices.
            deliver(m.copyFor(rc));
        }
        return m;
    }

    private static void takeSound(TIMSoundElem e) {
        try {
            File f = e.getPath() == null ? null : new File(e.getPath());
            // A sound file is read into the element's bytes at send time, so receivers in the same
            // process can play it without any upload. The real SDK uploads the file to its servers
            // instead.
            if (e.data == null && f != null && f.isFile()) e.data = Files.readAllBytes(f.toPath());
        } catch (java.io.IOException ignored) {
            // played from its path when the bytes cannot be read
        }
    }

    private static void deliver(TIMMessage m) {
        conv(m.conv.owner, m.conv.type, m.conv.peer, true).msgs.add(m);
        if (!m.conv.owner.equals(loginUser)) return;
        List<TIMMessage> batch = new ArrayList<>(Collections.singletonList(m));
        post(() -> {
            for (TIMMessageListener l : msgListeners) {
                if (l.onNewMessages(batch)) break;
            }
        });
    }

    public static synchronized TIMMessageDraft draft(TIMConversation c) {
        Conv v = conv(c, false, false);
        return v == null ? null : v.draft;
    }

    public static synchronized void setDraft(TIMConversation c, TIMMessageDraft d) {
        Conv v = conv(c, d != null, false);
        if (v != null) v.draft = d;
    }

    /** Up to count messages older than last (all when last is null), newest first. */
    public static synchronized List<TIMMessage> history(TIMConversation c, int count, TIMMessage last, boolean must) {
        List<TIMMessage> out = new ArrayList<>();
        Conv v = conv(c, false, must);
        for (int i = v == null ? -1 : v.msgs.size() - 1; i >= 0 && out.size() < count; i--) {
            if (last == null || v.msgs.get(i).seq < last.seq) out.add(v.msgs.get(i));
        }
        return out;
    }

    public static synchronized long unread(TIMConversation c) {
        Conv v = conv(c, false, false);
        long n = 0;
        for (int i = 0; v != null && i < v.msgs.size(); i++) {
            if (!v.msgs.get(i).read) n++;
        }
        return n;
    }

    /** Marks the messages up to msg (all when null) read. */
    public static synchronized void markRead(TIMConversation c, TIMMessage msg) {
        Conv v = conv(c, false, true);
        if (v == null) return;
        for (TIMMessage m : v.msgs) {
            if (msg == null || m.seq <= msg.seq) m.read = true;
        }
    }

    public static synchronized void clear(TIMConversation c) {
        Conv v = conv(c, false, true);
        if (v != null) v.msgs.clear();
    }

    public static boolean isRead(TIMMessage m) {
        return m.read;
    }

    // ---- groups

    static synchronized Group group(String id) {
        Group g = groups.get(id);
        if (g == null) throw new Fail(ERR_NO_GROUP, "no group " + id);
        return g;
    }

    private static Group memberGroup(String id) {
        String me = requireMe();
        Group g = group(id);
        if (!g.members.containsKey(me)) throw new Fail(ERR_PERMISSION, "not a member of " + id);
        return g;
    }

    private static TIMGroupDetailInfo detail(Group g) {
        return new TIMGroupDetailInfo(g.id, g.name, g.faceUrl, g.introduction, g.notification);
    }

    private static TIMGroupMemberInfo member(Group g, String user) {
        TIMGroupMemberInfo info = new TIMGroupMemberInfo(user);
        info.role = g.members.get(user);
        return info;
    }

    private static void assistant(Consumer<TIMGroupAssistantListener> event) {
        TIMGroupAssistantListener l = config.groupAssistantListener;
        if (l != null) post(() -> event.accept(l));
    }

    /** Puts a group-tips message in every member's group conversation. */
    private static void tips(Group g, TIMGroupTipsType type, String op) {
        TIMMessage m = new TIMMessage();
        TIMGroupTipsElem elem = new TIMGroupTipsElem(type);
        m.elems.add(elem);
        m.sender = op;
        m.seq = ++seq;
        for (String u : g.members.keySet()) {
            TIMMessage r = m.copyFor(new TIMConversation(u, TIMConversationType.Group, g.id));
            r.read = true;
            deliver(r);
            TIMGroupEventListener l = config.groupEventListener;
            if (u.equals(loginUser) && l != null) post(() -> l.onGroupTipsEvent(elem));
        }
    }

    static void join(Group g, String op, List<String> users) {
        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        for (String u : users) {
            g.members.putIfAbsent(u, TIMGroupMemberRoleType.Normal);
            infos.add(member(g, u));
        }
        tips(g, TIMGroupTipsType.Join, op);
        if (users.contains(loginUser)) {
            TIMGroupCacheInfo info = new TIMGroupCacheInfo(detail(g));
            assistant(l -> l.onGroupAdd(info));
        } else if (g.members.containsKey(loginUser)) {
            assistant(l -> l.onMemberJoin(g.id, infos));
        }
    }

    static String createGroup(TIMGroupManager.CreateGroupParam p) {
        String me = requireMe();
        String id;
        do {
            // Group ids come from a local counter and are skipped while taken. The real service
            // has its server assign ids.
            id = "group_" + (++groupSeq);
        } while (groups.containsKey(id));
        Group g = new Group(id, p.name);
        if (p.introduction != null) g.introduction = p.introduction;
        if (p.notification != null) g.notification = p.notification;
        if (p.faceUrl != null) g.faceUrl = p.faceUrl;
        g.members.put(me, TIMGroupMemberRoleType.Owner);
        List<String> users = new ArrayList<>();
        users.add(me);
        for (TIMGroupMemberInfo info : p.members) {
            if (!users.contains(info.getUser())) users.add(info.getUser());
        }
        groups.put(id, g);
        join(g, me, users);
        return id;
    }

    static void quitGroup(String id) {
        Group g = memberGroup(id);
        String me = me();
        if (g.members.get(me) == TIMGroupMemberRoleType.Owner) throw new Fail(ERR_OWNER_QUIT, "the owner cannot quit");
        g.members.remove(me);
        tips(g, TIMGroupTipsType.Quit, me);
        if (me.equals(loginUser)) {
            assistant(l -> l.onGroupDelete(id));
        } else if (g.members.containsKey(loginUser)) {
            assistant(l -> l.onMemberQuit(id, new ArrayList<>(Collections.singletonList(me))));
        }
    }

    public static List<TIMGroupMemberResult> invite(String id, List<String> users) {
        Group g = memberGroup(id);
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        for (String u : users) {
            boolean isNew = !g.members.containsKey(u) && !added.contains(u);
            if (isNew) added.add(u);
            results.add(new TIMGroupMemberResult(u, isNew ? 1 : 2));
        }
        if (!added.isEmpty()) join(g, me(), added);
        return results;
    }

    /** Null values keep the current ones. */
    public static void modifyGroup(String id, String name, String introduction, String notification, String faceUrl) {
        Group g = memberGroup(id);
        if (name != null) g.name = name;
        if (introduction != null) g.introduction = introduction;
        if (notification != null) g.notification = notification;
        if (faceUrl != null) g.faceUrl = faceUrl;
        changed(g, null);
    }

    public static void modifyOwner(String id, String newOwner) {
        Group g = memberGroup(id);
        String me = me();
        if (g.members.get(me) != TIMGroupMemberRoleType.Owner) throw new Fail(ERR_PERMISSION, "only the owner can hand over " + id);
        if (!g.members.containsKey(newOwner)) throw new Fail(ERR_PERMISSION, newOwner + " is not a member of " + id);
        g.members.put(me, TIMGroupMemberRoleType.Normal);
        g.members.put(newOwner, TIMGroupMemberRoleType.Owner);
        changed(g, new ArrayList<>(Arrays.asList(member(g, me), member(g, newOwner))));
    }

    private static void changed(Group g, List<TIMGroupMemberInfo> members) {
        tips(g, TIMGroupTipsType.ModifyGroupInfo, me());
        if (!g.members.containsKey(loginUser)) return;
        TIMGroupCacheInfo info = new TIMGroupCacheInfo(detail(g));
        assistant(l -> l.onGroupUpdate(info));
        if (members != null) assistant(l -> l.onMemberUpdate(g.id, members));
    }

    public static List<TIMGroupBaseInfo> groupList() {
        String me = requireMe();
        List<TIMGroupBaseInfo> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(me)) out.add(new TIMGroupBaseInfo(g.id, g.name, g.faceUrl));
        }
        return out;
    }

    public static List<TIMGroupDetailInfo> groupDetails(List<String> ids) {
        requireMe();
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        for (String id : ids) out.add(detail(group(id)));
        return out;
    }

    public static TIMGroupMemberRoleType selfRole(String id) {
        String me = requireMe();
        TIMGroupMemberRoleType role = group(id).members.get(me);
        return role != null ? role : TIMGroupMemberRoleType.NotMember;
    }

    public static List<TIMGroupMemberInfo> members(String id) {
        requireMe();
        Group g = group(id);
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        for (String u : g.members.keySet()) out.add(member(g, u));
        return out;
    }
}
