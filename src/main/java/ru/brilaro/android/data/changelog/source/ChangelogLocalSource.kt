package ru.brilaro.android.data.changelog.source
