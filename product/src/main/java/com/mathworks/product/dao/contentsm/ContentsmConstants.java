package com.mathworks.product.dao.contentsm;

import java.util.regex.Pattern;

/**
 * Class holding constants related to Contentsm extraction strategy
 * of BitNumber. 
 */
public final class ContentsmConstants {

    private ContentsmConstants() {
        // no instance
    }    
    
    // Name used by ContentsmDao for the MATLAB product itself.
    public static final String MATLAB_KEY = "MATLAB"; 
	
    // Standard expression for number (e.g. 2.2 or 18.63)
    public static final Pattern VERSION_NUMBER = Pattern.compile("([0-9]{1,2}\\.[0-9]{0,2})"); 
    
    // Extract version from pre-extracted name.
    public static final Pattern EXTRACT_VERSION_NUMBER = Pattern.compile(".*[V|v]ersion (.*) \\(");
    
    // Extract release (Note, this returns the complete release string i.e. ") RC=1 (R2009a" or ") (R2010b-1)") 
    public static final Pattern EXTRACT_RELEASE_RAW = Pattern.compile(".*[V|v]ersion " + ContentsmConstants.VERSION_NUMBER+"(.*)"); 
    
    // Extract release containing R20xx(a|b).
    public static final Pattern RELEASE = Pattern.compile("\\(R20[0-9]{2}[a|b].*\\)");
}
