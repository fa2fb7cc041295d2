package com.lanvezo.ott.aidl; parcelable Record;
