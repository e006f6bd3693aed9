package oblerex

import com.navercorp.nng.android.sdk.api.entity.community.TextContent

/**
 * 제목 컨텐츠. A text entry that the editor shows and posts as the title, so checks on it must
 * come before those on TextContent.
 */
class TitleContent(text: String?) : TextContent(text)
