package com.lanvezo.ott.epay.service; parcelable BesTVpayResult;
