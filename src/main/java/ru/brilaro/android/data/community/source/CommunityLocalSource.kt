package ru.brilaro.android.data.community.source
