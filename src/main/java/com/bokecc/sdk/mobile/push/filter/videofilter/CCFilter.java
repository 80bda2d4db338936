/*
 * Chains video filters so that each one draws the previous one's output, with the last one drawing
 * to the target framebuffer. Every attached filter gets a FilterSlot that holds an offscreen
 * framebuffer and texture. These are created at once if the chain is already initialized, or
 * otherwise in onInit, and they are deleted on detach or onDestroy. Beauty, pink, skin-blur and
 * icon filters are created once in the constructor and are only attached or detached later. Level
 * setters map a 1–10 level onto five preset parameter bands. The filters and slots lists are
 * changed together, and the copy-on-write lists let a draw iterate a snapshot while filters are
 * attached or detached.
 */
package com.bokecc.sdk.mobile.push.filter.videofilter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import com.bokecc.sdk.mobile.push.tools.DeviceUtil;
import com.bokecc.sdk.mobile.push.tools.GLESTool;

import java.nio.FloatBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频滤镜
 */
public class CCFilter extends BaseVideoFilter {
    /** filter滤镜链队列 */
    private CopyOnWriteArrayList<FilterSlot> slots;
    /** 当前使用的滤镜 */
    private CopyOnWriteArrayList<BaseVideoFilter> filters;

    /** 白皙美颜滤镜 */
    private WhiteBeautyFilter whiteFilter;
    /** 包装滤镜 */
    private final FilterWrapper<WhiteBeautyFilter> whiteWrapper;
    /** 磨皮美颜滤镜 */
    private SkinBlurFilter skinBlurFilter;
    /** 粉嫩美颜滤镜 */
    private PinkFilter pinkFilter;
    /** 图标 */
    private IconFilter iconFilter;
    /** 滤镜链是否已初始化 */
    private volatile boolean initialized;

    /**
     * skinBlurFilter stays null on devices where DeviceUtil.isCompatibleSkinBlur() is false, and
     * every later use of it checks that same condition first. The pink defaults equal the values
     * set for levels 2–3.
     */
    public CCFilter() {
        slots = new CopyOnWriteArrayList<>();
        filters = new CopyOnWriteArrayList<>();
        whiteFilter = new WhiteBeautyFilter();
        whiteWrapper = new FilterWrapper<>(whiteFilter);
        if (DeviceUtil.isCompatibleSkinBlur()) {
            skinBlurFilter = new SkinBlurFilter();
        }
        pinkFilter = new PinkFilter(0.98f, 0.86f, 0.92f, 0.1f);
        iconFilter = new IconFilter();
    }

    /**
     * 添加美颜效果
     */
    public void addBeauty() {
        // Attach order is draw order: whiteness, then pink, then skin blur, which as the last slot
        // writes to the target.
        attachFilter(whiteWrapper);
        attachFilter(pinkFilter);
        if (DeviceUtil.isCompatibleSkinBlur()) {
            attachFilter(skinBlurFilter);
        }
    }

    /**
     * 移除美颜效果
     */
    public void removeBeauty() {
        // Beauty filters are removed in reverse order of attachment, and each detach frees that
        // slot's framebuffer and texture.
        if (DeviceUtil.isCompatibleSkinBlur())
            detachFilter(skinBlurFilter);
        detachFilter(pinkFilter);
        detachFilter(whiteWrapper);
    }

    /**
     * 添加图标效果
     */
    public void addIcon() {
        // There is no presence check here, so calling it twice adds two slots for the same icon
        // filter.
        attachFilter(iconFilter);
    }

    /**
     * 移除图标效果
     */
    public void removeIcon() {
        detachFilter(iconFilter);
    }

    /**
     * 设置图标内容
     */
    public void setIcon(Bitmap icon, Rect position) {
        // The presence check keeps repeated setIcon calls from adding the icon filter more than
        // once.
        if (!containsFilter(iconFilter)) {
            attachFilter(iconFilter);
        }
        iconFilter.setIcon(icon, position);
    }

    public boolean isEmpty() {
        return filters.isEmpty();
    }

    /**
     * 设置磨皮等级
     */
    public void setSkinBlurLevel(int level) {
        // Compatibility is checked before the range, so on an incompatible device even an invalid
        // level only logs and does not throw.
        if (!DeviceUtil.isCompatibleSkinBlur()) {
            Log.e("CCFilter", "not compatible skinBlur");
            return;
        }
        if (level <= 0
                || level > 10) {
            throw new IllegalArgumentException("skinblur level illegal");
        }
        // Bands are 1, 2–3, 4–6, 7–8 and 9–10; for example, level 5 fails the first two tests and
        // gets step scale 1.75.
        if (level == 1) {
            skinBlurFilter.setStepScale(1.0f);
        } else if (level > 1
                && level <= 3) {
            skinBlurFilter.setStepScale(1.25f);
        } else if (level > 3
                && level <= 6) {
            skinBlurFilter.setStepScale(1.75f);
        } else if (level > 6
                && level <= 8) {
            skinBlurFilter.setStepScale(2.5f);
        } else if (level > 8
                && level <= 10) {
            skinBlurFilter.setStepScale(3.5f);
        }
    }

    /**
     * 设置美白等级
     */
    public void setWhiteLevel(int level) {
        if (level <= 0
                || level > 10) {
            throw new IllegalArgumentException("white level illegal");
        }
        // Same bands as skin blur; for example, level 8 gives 0.23, and level 1 sets whiteness to
        // 0.0.
        if (level == 1) {
            whiteFilter.setWhiteness(0.0f);
        } else if (level > 1
                && level <= 3) {
            whiteFilter.setWhiteness(0.06f);
        } else if (level > 3
                && level <= 6) {
            whiteFilter.setWhiteness(0.13f);
        } else if (level > 6
                && level <= 8) {
            whiteFilter.setWhiteness(0.23f);
        } else if (level > 8
                && level <= 10) {
            whiteFilter.setWhiteness(0.35f);
        }
    }

    /**
     * 设置粉嫩等级
     */
    public void setPinkLevel(int level) {
        if (level <= 0
                || level > 10) {
            throw new IllegalArgumentException("pink level illegal");
        }
        if (level == 1) {
            // Level 1 mixes white at alpha 0.0; levels 2–3 match the constructor's defaults.
            pinkFilter.setMixColor(1.0f, 1.0f, 1.0f, 0.0f);
        } else if (level > 1
                && level <= 3) {
            pinkFilter.setMixColor(0.98f, 0.86f, 0.92f, 0.1f);
        } else if (level > 3
                && level <= 6) {
            pinkFilter.setMixColor(0.98f, 0.72f, 0.86f, 0.15f);
        } else if (level > 6
                && level <= 8) {
            pinkFilter.setMixColor(0.98f, 0.66f, 0.80f, 0.2f);
        } else if (level > 8
                && level <= 10) {
            pinkFilter.setMixColor(0.98f, 0.6f, 0.74f, 0.25f);
        }
    }

    /**
     * 添加滤镜
     */
    private void attachFilter(BaseVideoFilter filter) {
        if (filter == null) {
            return;
        }
        FilterSlot newSlot = new FilterSlot(filter);
        // Once the chain is initialized, the new filter and its buffer are set up at once at the
        // current size; before that, onInit does this for every slot.
        if (initialized) {
            filter.onInit(width, height);
            int[] framebuffers = new int[1];
            int[] textures = new int[1];
            GLESTool.createFrameBuff(framebuffers, textures, width, height);
            newSlot.framebuffer = framebuffers[0];
            newSlot.texture = textures[0];
        }
        filters.add(filter);
        slots.add(newSlot);
    }

    /**
     * 移除滤镜
     */
    private void detachFilter(BaseVideoFilter filter) {
        if (filter == null) {
            return;
        }
        // The filter is removed from filters by equality, and its slot is found by reference, with
        // the first match removed in each case.
        filters.remove(filter);
        FilterSlot filterSlot = null;
        for (FilterSlot slot : slots) {
            if (slot.filter == filter) {
                filterSlot = slot;
                break;
            }
        }
        if (filterSlot != null) {
            slots.remove(filterSlot);
            // If the slot was never initialized, its ids are still 0, and OpenGL ignores 0 in both
            // delete calls.
            filterSlot.filter.onDestroy();
            GLES20.glDeleteFramebuffers(1, new int[] {filterSlot.framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[] {filterSlot.texture}, 0);
        }
    }

    /**
     * 是否包含指定滤镜
     */
    private boolean containsFilter(BaseVideoFilter filter) {
        return filters.contains(filter);
    }

    @Override
    public void onInit(int dWidth, int dHeight) {
        super.onInit(dWidth, dHeight);
        for (FilterSlot slot : slots) {
            // Each slot's buffer is sized from the inherited width and height, read after
            // super.onInit(dWidth, dHeight) has run.
            slot.filter.onInit(width, height);
            int[] framebuffers = new int[1];
            int[] textures = new int[1];
            GLESTool.createFrameBuff(framebuffers, textures, width, height);
            slot.framebuffer = framebuffers[0];
            slot.texture = textures[0];
        }
        // This is set only after every existing slot has buffers, so later attachFilter calls
        // allocate their own buffers at once.
        initialized = true;
    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuff, FloatBuffer shape, FloatBuffer texture) {
        // For example, with slots white, pink and blur: white reads cameraTexture into its own
        // framebuffer, pink reads white's texture into its framebuffer, and blur reads pink's
        // texture into targetFrameBuff.
        FilterSlot last = null;
        int i = 0;
        for (FilterSlot slot: slots) {
            int texture_x = cameraTexture;
            if (last != null) {
                texture_x = last.texture;
            }
            // The last slot draws straight to the target, so its own framebuffer is not used in
            // this pass. With no slots, nothing is drawn.
            if (i == slots.size() - 1) {
                slot.filter.onDraw(texture_x, targetFrameBuff, shape, texture);
            }
            else {
                slot.filter.onDraw(texture_x, slot.framebuffer, shape, texture);
            }
            i ++;
            last = slot;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The slots are kept after their GL objects are deleted, so the next onInit rebuilds
        // buffers for the same chain.
        initialized = false;
        for (FilterSlot slot : slots) {
            slot.filter.onDestroy();
            GLES20.glDeleteFramebuffers(1, new int[] {slot.framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[] {slot.texture}, 0);
        }
    }

    @Override
    public void onDirectionUpdate(int direction) {
        super.onDirectionUpdate(direction);
        for (FilterSlot slot : slots) {
            // Every filter in the chain gets the direction, not only the filter being drawn.
            slot.filter.onDirectionUpdate(direction);
        }
    }

    /**
     * Pairs a filter with the framebuffer it renders into and the texture bound to that
     * framebuffer, which the next slot reads; both ids stay 0 until allocated.
     */
    private class FilterSlot {
        /** framebuff */
        int framebuffer;
        /** 由framebuff绑定的纹理 */
        int texture;
        /** 对应的滤镜 */
        BaseVideoFilter filter;

        FilterSlot(BaseVideoFilter filter) {
            this.filter = filter;
        }
    }
}
