/*
 * A RemoteSource for a chapter that passes on its cc_id and title, with one pair of credentials
 * for VIP-only chapters and another pair for all other chapters.
 */
package com.zenranix.teacher.phone

import com.aldezo.media.RemoteSource
import com.wellero.base.model.Chapter

class ChapterSource(chapter: Chapter) : RemoteSource(chapter.cc_id,
        if (chapter.isVipOnly) "VIP_USER_ID_PLACEHOLDER" else "USER_ID_PLACEHOLDER",
        if (chapter.isVipOnly) "VIP_API_KEY_PLACEHOLDER" else "API_KEY_PLACEHOLDER", chapter.title)
