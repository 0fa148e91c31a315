/*
 * Click kinds, each carrying its string code in type; several codes differ from the constant
 * names, e.g. Save is "post_save" and AddPost is "post_add", so read type, not name.
 */
package ru.brilaro.android.clickhouse

enum class ClickType(val type: String) {
    Menu("menu"),
    Search("search"),
    Save("post_save"),
    AccountRecoveryStart("account_recovery_start"),
    AccountRecoverySend("account_recovery_send"),
    PostRate("post_rate"),
    CommentRate("comment_rate"),
    CommentReply("comment_reply"),
    SubscribeAuthor("subscribe_author"),
    SubscribeCommunty("subscribe_community"),
    SubscribeTag("subscribe_tag"),
    Avatar("avatar"),
    AddPost("post_add"),
    AuthorIgnore("author_ignore"),
    ParentCommentShow("comment_parent_show"),
    CompaniesInfoPage("companies_info_page"),
    Companies("companies"),
    CompanyBlogLabel("company_blog_label"),
    RemoveAccount("remove_account"),
    Disconnect("disconnect")
}
