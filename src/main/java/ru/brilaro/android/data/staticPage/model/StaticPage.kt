/*
 * Lists the static pages, each with the identifier used to request its content.
 */
package ru.brilaro.android.data.staticPage.model

enum class StaticPage(val pageId: String) {
    FAQ("faq"),
    RULES("wtf"),
    AD("ad"),
    CONTACTS("contacts"),
}
