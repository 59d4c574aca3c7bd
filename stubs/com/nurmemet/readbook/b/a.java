package com.nurmemet.readbook.b;

/**
 * Stand-in for the txt reader library's page-change listener (the library is served by no
 * registry, so the imported short name stays): told the chapter, the page in that chapter and the
 * progress through the whole book (0..1) after each page turn.
 */
public interface a {
    void b(int chapterIndex, int pageIndex, float progress);
}
