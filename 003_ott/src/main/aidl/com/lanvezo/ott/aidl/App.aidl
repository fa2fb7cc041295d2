package com.lanvezo.ott.aidl; parcelable App;
