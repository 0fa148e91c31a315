package com.briletec.social;

import O3.c_2;

/**
 * The annotation strings differ from the constant names; for example, YANDEX carries "ya" and IOS
 * carries "ios".
 */
public enum SocialNetworkType {
    @c_2("vk") VK, @c_2("ok") OK, @c_2("google") GOOGLE, @c_2("ya") YANDEX, @c_2("ios") IOS
}
