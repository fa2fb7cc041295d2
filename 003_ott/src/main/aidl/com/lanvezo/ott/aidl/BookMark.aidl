package com.lanvezo.ott.aidl; parcelable BookMark;
