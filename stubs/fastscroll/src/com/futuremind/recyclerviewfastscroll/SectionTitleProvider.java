// Working replacement of the fast-scroller's section title source, implemented by adapters.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
