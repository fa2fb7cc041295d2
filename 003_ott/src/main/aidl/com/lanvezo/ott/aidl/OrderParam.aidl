package com.lanvezo.ott.aidl; parcelable OrderParam;
