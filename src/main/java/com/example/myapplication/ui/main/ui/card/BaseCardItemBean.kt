/*
 * Holds one card's title, image address and link as mutable strings, typed as ICardItemBean so
 * card lists can carry it.
 */
package com.example.myapplication.ui.main.ui.card

import com.elbevio.lib.framework.viewmodel.ICardItemBean

class BaseCardItemBean : ICardItemBean {
    var title: String = ""
    var imgurl: String = ""
    var linkUrl = ""

    constructor(title: String, imgurl: String, linkUrl: String) {
        this.title = title
        this.imgurl = imgurl
        this.linkUrl = linkUrl
    }
}
