package ru.brilaro.android.data.staticPage

import ld.k_2

import rf.o_2

interface StaticPageApi {

    /**
     * This request targets the "/page" path.
     */
    @o_2("/page")
    fun getStaticPage(
        request: StaticPageRequest
    ): k_2<RawStaticPageResponse>
}
