package com.zenranix.teacher.phone.fragment.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenranix.teacher.phone.R;
import com.zenranix.teacher.phone.Talk;
import com.zenranix.teacher.phone.activity.ContactActivity;
import com.zenranix.teacher.phone.talk.adapter.TIMConversationDelegate;
import com.github.ixretro.adapter.Converter;
import com.github.ixretro.adapter.DataBindingAdapter;
import com.github.ixretro.selector.Operator;
import com.github.ixretro.selector.Path;
import com.github.ixretro.starter.utils.AssetUtil;
import com.github.ixretro.starter.widget.EmptyView;
import com.google.gson.Gson;
import com.wellero.base.MetaData;
import com.wellero.base.adapter.MyOneAdapter;
import com.wellero.base.fragment.TabFragment;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageUpdateListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TalkFragment extends TabFragment {

    private static final String TAG = "TalkFragment";

    private ConversationAdapter mAdapter = null;
    private RecyclerView mRv;
    private FrameLayout mRoot;

    private Talk.SendMessageListener mSendListener = new Talk.SendMessageListener() {
        @Override
        public void onSend(@NotNull TIMMessage message, @NotNull String peerIdentifer) {
            rearrange(message, peerIdentifer);
        }

        @Override
        public void onReceive(@NotNull List<? extends TIMMessage> messages) {
            for (TIMMessage timMessage : messages) {
                rearrange(timMessage, null);
            }
        }

        @Override
        public void onError(int code, @NotNull String desc, @NotNull String peerIdentifer) {
        }

        private void rearrange(TIMMessage messge, String peerIdentifer) {
            String identifier = TextUtils.isEmpty(peerIdentifer) ? messge.getConversation().getPeer() : peerIdentifer;
            TIMConversationDelegate pd = mAdapter.dataSelector(TIMConversationDelegate.class).where
                    (Path.with(TIMConversationDelegate.class, String.class).methodWith("getSource").
                            methodWith("getPeer"), Operator.OPERATOR_EQUAL, identifier).findFirst();
            if (pd != null) {
                if (!TIMManager.getInstance().getLoginUser().equals(messge.getSender())) {
                    //只有非自己发送的消息才增加未读数量
                    pd.addUnreadCount((int) messge.getElementCount());
                }
                mAdapter.remove(pd);
                mAdapter.add(0, pd);
                mAdapter.notifyDataSetChanged();
            } else {
                //如果没有找到已有的会话，则需要重新列出所有的会话
                fillConversionList();
            }
    }
    };

    private TIMGroupAssistantListener mGroupListener = new TIMGroupAssistantListener() {
        @Override
        public void onGroupAdd(TIMGroupCacheInfo timGroupCacheInfo) {
        }

        @Override
        public void onGroupDelete(String s) {
            mAdapter.removeById(s);
        }

        @Override
        public void onGroupUpdate(TIMGroupCacheInfo timGroupCacheInfo) {
            mAdapter.notifyConversation(timGroupCacheInfo);
        }

        @Override
        public void onMemberJoin(String s, List<TIMGroupMemberInfo> list) {

        }

        @Override
        public void onMemberQuit(String s, List<String> list) {

        }

        @Override
        public void onMemberUpdate(String s, List<TIMGroupMemberInfo> list) {

        }
    };

    private TIMMessageUpdateListener mMsgUpdateListener = new TIMMessageUpdateListener() {
        @Override
        public boolean onMessagesUpdate(List<TIMMessage> msgs) {
            return false;
        }
    };

    private BroadcastReceiver mConversionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillConversionList();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.
                getInstance(getActivity()).
                registerReceiver(mConversionReceiver, new IntentFilter("com.zenranix.teacher.phone.ACTION_CONVERSION_LIST_CHANGED"));
    }

    @Override
    public View onCreateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_talk,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ConversationAdapter(getContext());
        mRoot = findViewById(R.id.rootContainer);
        mRv = view.findViewById(com.aldezo.live.R.id.recycler_view);
        mRv.setAdapter(mAdapter);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.bg_divider_horizontal));
        mRv.addItemDecoration(dividerDecoration);
        boolean turnOn = false;
        try {
            Gson gson = new Gson();
            String json = AssetUtil.INSTANCE.getString(getContext(), "chat_studio.json");
            ChatConfig config = gson.fromJson(json, ChatConfig.class);
            turnOn = config.isTurnedOn(getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mRv.setVisibility(turnOn ? View.VISIBLE : View.GONE);
        findViewById(R.id.empty_holder).setVisibility(turnOn ? View.GONE : View.VISIBLE);
        getToolbar().inflateMenu(R.menu.menu_talk_list);
        getToolbar().getMenu().findItem(R.id.talk_friends).setVisible(turnOn);
        getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ContactActivity.Companion.navToMe(getContext());
                return false;
            }
        });
        fillConversionList();
        TIMManager.getInstance().addMessageUpdateListener(mMsgUpdateListener);
        Talk.INSTANCE.registerSendMessageListener(mSendListener);
        Talk.INSTANCE.registerTIMGroupAssistantListener(mGroupListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            EmptyView.Builder.Companion.with(this, R.id.rootContainer)
                    .title(R.string.text_talk_sdk_not_init)
                    .action(R.string.text_retry, true, new EmptyView.ActionListener() {
                        @Override
                        public void onClick(View v, EmptyView e) {
                            Talk.INSTANCE.init(getContext(), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    if (isAlive()) {
                                        fillConversionList();
                                    }
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                    })
                    .show(lp);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TIMManager.getInstance().removeMessageUpdateListener(mMsgUpdateListener);
        Talk.INSTANCE.unregisterSendMessageListener(mSendListener);
        Talk.INSTANCE.unregisterTIMGroupAssistantListener(mGroupListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mConversionReceiver);
    }

    /**
     * 填充Conversion列表项
     */
    private void fillConversionList() {

        List<TIMConversation> timConversations = new ArrayList<>();
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            if (!TextUtils.isEmpty(conversation.getPeer())) {
                timConversations.add(conversation);
            }
        }

        final List<String> unknownC2C = new ArrayList<>();
        final List<String> unknownGroup = new ArrayList<>();
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mAdapter.addAll(timConversations, new Converter<TIMConversation, TIMConversationDelegate>() {
            @Override
            public TIMConversationDelegate convert(TIMConversation tc, @NonNull DataBindingAdapter dataBindingAdapter) {
                TIMConversationDelegate delegate = new TIMConversationDelegate(tc);
                TIMConversationExt ext = new TIMConversationExt(tc);
                //优先从好友列表中获取Profile
                TIMUserProfile profile = Talk.INSTANCE.findFriend(tc.getPeer());
                if (profile != null) {
                    delegate.setProfile(profile);
                } else {
                    switch (tc.getType()) {
                        case C2C:
                            unknownC2C.add(tc.getPeer());
                            break;
                        case Group:
                            unknownGroup.add(tc.getPeer());
                            break;
                        default:
                            break;
                    }
                }
                if (!TIMManager.getInstance().getLoginUser().equals(tc.getPeer())) {
                    //与自己的会话不计未读数量
                    delegate.addUnreadCount((int) ext.getUnreadMessageNum());
                }
                return delegate;
            }
        }).autoNotify();
        if (!mAdapter.isDataEmpty()) {
            mAdapter.notifySuccessFooter(R.string.text_footer_n_conversations, mAdapter.getDataSize());
        } else {
            mAdapter.notifyEmptyFooter(R.string.text_footer_no_conversations);
        }

        if (!unknownC2C.isEmpty()) {
            //如果C2C的Conversation有还没在列表中的，则向系统服务器获取信息
            Talk.INSTANCE.getProfilesAsync(unknownC2C, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    Log.v(TAG, "fillConversionList onError i=" + i + " s=" + s);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    mAdapter.notifyProfiles(timUserProfiles);
                }
            });
        }
        if (!unknownGroup.isEmpty()) {
            //如果Group的Conversation有还没在列表中的，则向系统服务器获取群信息
            Talk.INSTANCE.getGroupDetailList(unknownGroup, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    mAdapter.notifyGroupInfos(timGroupDetailInfos);
                }
            });
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.title_tab_talk;
    }

    private class ConversationAdapter extends MyOneAdapter {

        public ConversationAdapter(Context context) {
            super(context);
        }

        public void notifyConversation(TIMUserProfile user) {

        }

        public void notifyConversation(TIMGroupCacheInfo groupCache) {
            String groupID = groupCache.getGroupInfo().getGroupId();
            TIMConversationDelegate delegate = findTIMConversationById(groupID);
            if (delegate != null) {
                delegate.setGroup(groupCache.getGroupInfo());
            }
            notifyDataSetChanged();
        }

        public void notifyProfiles(List<TIMUserProfile> profiles) {
            for (TIMUserProfile userProfile : profiles) {
                TIMConversationDelegate conversationDelegate = findTIMConversationById(userProfile.getIdentifier());
                if (conversationDelegate != null) {
                    conversationDelegate.setProfile(userProfile);
                }
            }
            notifyDataSetChanged();
        }

        public void notifyGroupInfos(List<TIMGroupDetailInfo> groupInfos) {
            for (TIMGroupDetailInfo groupDetailInfo : groupInfos) {
                TIMConversationDelegate timConversationDelegate = findTIMConversationById(groupDetailInfo.getGroupId());
                if (timConversationDelegate != null) {
                    timConversationDelegate.setGroup(groupDetailInfo);
                }
            }
            notifyDataSetChanged();
        }

        private TIMConversationDelegate findTIMConversationById(String id) {
            List<TIMConversationDelegate> delegateList = dataSelector(TIMConversationDelegate.class).findAll();
            if (delegateList == null || delegateList.isEmpty()) {
                return null;
            }
            for (TIMConversationDelegate delegate : delegateList) {
                if (delegate.getSource().getPeer().equals(id)) {
                    return delegate;
                }
            }
            return null;
        }

        private void removeById(String id) {
            TIMConversationDelegate conversationDelegate = dataSelector(TIMConversationDelegate.class).where(
                    Path.with(TIMConversationDelegate.class, String.class).methodWith("getSource").methodWith("getPeer"),
                    Operator.OPERATOR_EQUAL, id
            ).findFirst();
            remove(conversationDelegate).autoNotify();
        }
    }

    private class ChatConfig {
        public boolean turn_on_all;
        public int[] studio_id_list;

        public boolean isTurnedOn(Context context) {
            if (turn_on_all) {
                return true;
            }
            int studioId = MetaData.studioID(context);
            for (int i : studio_id_list) {
                if (i == studioId) {
                    return true;
                }
            }
            return false;
        }
    }
}
