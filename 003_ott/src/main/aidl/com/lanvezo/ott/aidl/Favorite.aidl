package com.lanvezo.ott.aidl; parcelable Favorite;
