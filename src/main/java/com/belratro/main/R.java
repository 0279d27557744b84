package com.belratro.main;

public final class R {
}
