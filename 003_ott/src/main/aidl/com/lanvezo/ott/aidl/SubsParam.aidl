package com.lanvezo.ott.aidl; parcelable SubsParam;
