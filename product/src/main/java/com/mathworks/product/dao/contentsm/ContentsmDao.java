package com.mathworks.product.dao.contentsm;

import com.mathworks.product.AbstractProduct;
import com.mathworks.product.Product;
import com.mathworks.product.dao.ProductDao;
import com.mathworks.product.dao.config.DaoConfig;
import com.mathworks.product.dao.config.file.FileDaoConfig;
import com.mathworks.product.util.ProductIdentifier;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DAO for products written to extract BitNumber based on Contents.m file.
 * File is resolved by reading pathdef.m entries, appending 'Contents.m' to these
 * paths and then comparing them to a pre-defined product map. 
 *
 * Any exceptions or errors are logged and indicate a no op (to avoid interruption to
 * caller). 
 */
final class ContentsmDao implements ProductDao {

    private static final Logger log = Logger
            .getLogger(ContentsmDao.class.getName());

    /**
     * Set once from the config and used as the base for every file this DAO reads.
     */
    private String matlabRootPath = null; 
           

    public ContentsmDao(final DaoConfig daoConfig) {
        // Throws ClassCastException if the config is not a FileDaoConfig.
        this.matlabRootPath = ((FileDaoConfig) daoConfig).getPath();
    }  


    /**
     * pathdef.m is read from <root>/toolbox/local/pathdef.m.
     */
    private static final String PATHDEF_M_PATH = "toolbox" + File.separator + "local";
    private static final String PATHDEF_M = "pathdef.m";
    private static final String CONTENTS_M = "Contents.m";
    
    /*
     * (non-Javadoc)
     * @see com.mathworks.product.dao.ProductDao#getInstalledProducts()
     */
    @Override
	public Collection<Product> getInstalledProducts() {

        // 1) First read pathdef.m to determine products installed.
        File matlabRoot = new File(this.matlabRootPath);
        
        // new File throws NullPointerException if the configured root path is null. An unreadable
        // pathdef.m gives an empty or partial entry list, so the result is empty or partial rather
        // than an error.
        Collection<String> pathdefEntries = ContentsmDao.readPathdefm(new File(matlabRoot, PATHDEF_M_PATH + File.separator +PATHDEF_M));
        
        final Collection<Product> products = new ArrayList<Product>();
        
        // 2) Read first two lines of Contents.m for each entry in Pathdef.m
        for(String entry: pathdefEntries){
            String currentEntry = entry;
            // pathdef entries may use either separator. They are normalised to the platform's so
            // the Contents.m path resolves.
            if(File.separator.equalsIgnoreCase("/")){
            	currentEntry = currentEntry.replaceAll("\\\\", File.separator);
            }
            else{
            	// In a replacement string a backslash must itself be escaped, so this inserts
            	// single backslashes.
            	currentEntry = currentEntry.replaceAll("/", "\\\\");
            }
            StringBuffer buffer = new StringBuffer(currentEntry);
            buffer.append(File.separator).append(CONTENTS_M);
                        
            // Entries resolve against the MATLAB root, e.g. 'toolbox/signal' becomes
            // <root>/toolbox/signal/Contents.m.
            File contentsmFile = new File(matlabRoot, buffer.toString());
            
            // A missing or unreadable Contents.m gives an empty string, from which no version or
            // date can be extracted.
            final String productText = ContentsmDao.readFirstTwoLinesOfContentsm(contentsmFile);
            log.fine("raw product text from file '"+contentsmFile.getAbsolutePath()+"' :" + productText);
            // 3) Extract product from file
            final Product product = extractProduct(productText, currentEntry);
            // Entries that fail extraction are skipped, so the result may be shorter than the
            // pathdef list, or empty.
            if( product != null ){
                products.add(product); 
                log.fine("added " + product);
            }
        }
        return products; 
    }
    
    /**
     * Extract product from collection of Contents.m lines.
     * @return Product; null if insufficient data for complete product. 
     */
    private Product extractProduct(final String lines, final String contentsmLocation) {
        // Stays null unless every field was found and non-empty.
        ContentsmProduct product = null; 
        
        String name = null;
        // check to see if is matlab  
		Pattern pattern = Pattern.compile("toolbox/matlab/general");
        // Backslashes become slashes so this check works on both platforms. That folder's
        // Contents.m is taken as MATLAB itself, whatever its text says.
        Matcher matcher = pattern.matcher(contentsmLocation.replace("\\", "/")); 
        if(matcher.find()){
        	name = ContentsmConstants.MATLAB_KEY;//hard code MATLAB
        }
        else{
        	name = extractName(lines);
        }
        final String version = extractVersion(lines);
        final String release = extractRelease(lines);
        final String date = extractDate(lines);
        
        // Unknown names give null, and the product is then dropped below.
        final ProductIdentifier productIdentifier = ProductIdentifier.get(name); 
        if(productIdentifier == null){
        	log.fine("product not found in map '"+name+"'\nfull: "+contentsmLocation);
        }
        // bitnum and all fields must be set.
        if ( productIdentifier == null || date == null || release == null 
                 || version == null || name == null ||  date.length() <1
                 || release.length() < 1 || version.length() <1 || name.length() < 1
                 ) {
            // Any missing or empty field drops the product, so callers only ever see complete
            // products.
            log.fine("did not add: " + productIdentifier + ", " + date + ", " + release + ", " + version
			                        + ", " + name + " ");
        }
        else{
        	product = new ContentsmProduct(productIdentifier.getBitNum(), name, version, release, date);
		}

        return product; 
    } 

    /**
     * Extract name between percent (%) signs in first line
     * of Contents.m
     * Example: %   MATLAB Version 7.10.0.499 (R2010a) 23-Apr-2010
     */
    private static String extractName(final String lines) {
        // The two Contents.m lines arrive joined without a separator, so the second line's leading
        // '%' ends the name. E.g. '% Signal Processing Toolbox% Version 6.13 (R2010a) 15-Jan-2010'
        // gives 'Signal Processing Toolbox'.
        String trimmedString = lines.trim(); 
        String name = null; 
        int percent = trimmedString.indexOf('%');
        int secondPercent = trimmedString.indexOf('%', percent+1);
        // A found second index is always greater than the first, so this requires two percent
        // signs. With fewer, null is returned.
        if( percent > -1 && secondPercent >= percent ){
            name = trimmedString.substring(percent+1, secondPercent).trim(); 
            // A trailing period is dropped, e.g. 'MATLAB Compiler.' becomes 'MATLAB Compiler'.
            if( name.length() > 0 && name.endsWith(".") ){
                name = name.substring(0, name.length()-1);
            }
        }
        
        // null when no two percent signs were found.
        return name; 
    }
    
    /**
     * Nested between Version and (
     * Example 1: %   MATLAB Version 7.10.0.499 (R2010a) 23-Apr-2010
     * Example 2: % MATLAB Compiler. Version 4.14 (R2010a). 05-Apr-2010* 
     * @return empty string when not found. 
     */
    private static String extractVersion(final String lines) {
    	StringBuffer stringBuffer = new StringBuffer();
		Matcher matcher = ContentsmConstants.EXTRACT_VERSION_NUMBER.matcher(lines);
		if (matcher.find()) {
			stringBuffer.append(matcher.group(1));
		}
		return stringBuffer.toString();
    }
    
    /**
	 * @return release returned in brakets with a dash as a single line for any 
	 * 				service packs (i.e. '(R2010b-2)') or 'RC=1 (R2009a'...Note, 
	 * 				prerelease alpha and beta are ignored. 
	 */
    private static String extractRelease(final String lines) {
        String release =null;
		// Null when either pattern misses. Only the text after the short version match, e.g. after
		// '7.10', is searched for '(R20xxa...' or '(R20xxb...'.
		Matcher matcher = ContentsmConstants.EXTRACT_RELEASE_RAW.matcher(lines);
		if (matcher.find()) {
			String rawRelease = matcher.group(2);
			Matcher releaseMatcher = ContentsmConstants.RELEASE.matcher(rawRelease);
			if(releaseMatcher.find()){
				// The greedy wildcard extends to the last ')' in the remaining text, so
				// '(R2010b-1)' stays whole.
				release = releaseMatcher.group(0);
			}
		}
		return release;
    }
    
    /**
     * Extract date in simple format (05-Apr-2010)
     */
    private static String extractDate(final String lines) {
    	//Date will always be at end of line.
		String trimmedString = lines.trim(); 
		// Takes the last space-separated token. Without any space, the whole trimmed text is used.
		String date = trimmedString.substring(trimmedString.lastIndexOf(' ')+1);
		
		/**
		 * Note, Matlab should always be in this format (31-Jul-2009). MATLAB Compiler 
		 * should be 31-July-2010 (note MONTH). As these are different, we'll see if we 
		 * can standardize before returning the string. 
		 */
		String day="";
    	String month="";
    	String year = "";
		// Only three-letter months match. E.g. '5-apr-2010' becomes '05-Apr-2010', while
		// '31-July-2010' does not match and is returned unchanged.
		Pattern pattern = Pattern.compile("([0-3]?[0-9]{1})-([A-Za-z]{3})-([0-9]{4})"); 
		Matcher matcher = pattern.matcher(date);
		if(matcher.find()) {
			day = matcher.group(1); 
			month = matcher.group(2);
			year = matcher.group(3);
			// prepend date, if necessary
			day = (day.length()==1)?'0'+day:day; 
			StringBuffer buffer = new StringBuffer(3); 
			buffer.append(month.substring(0,1).toUpperCase()).append(month.substring(1).toLowerCase());
			month = buffer.toString();  
			date = day+'-'+month+'-'+year;
		}
		// Parsing only logs. The returned string is the same whether or not it parses.
		DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		try {
			Date parsedDate = sdf.parse(date);
			log.fine("dateString parsed is " + sdf.format(parsedDate));      
         } 
		catch (ParseException e) {
			log.fine("Unable to parse '"+date+'\'');
         }
	    return date;
    }
    
    
    /**
     * Read file at specified location returning first two lines of complete Contents.m
     * These lines will be available in: 
     * 
     * offset=0 i.e.
     * <pre>
     *       line1:           %% ECLIPSE PRODUCT
     *       line2:          %   Eclipse IDE integration for MATLAB. Version 1.4 (R2010a)
     *       line3: ...
     * </pre>
     * @param file contents.m
     * @return string buffer of first two lines; may be empty if exception and logged. 
     */
    private static String readFirstTwoLinesOfContentsm(final File file) {
        LineNumberReader lineNumberReader = null;
        StringBuffer bufferedContents = new StringBuffer();
        
        try {
            lineNumberReader = new LineNumberReader(new FileReader(file));
            String line = null;
            
            while((line=lineNumberReader.readLine())!=null) {
                // getLineNumber counts lines already read, so it is 3 on the third line and only
                // lines 1 and 2 are kept. They are appended with no separator.
                if(lineNumberReader.getLineNumber() > 2){// only want first two lines
                    /** 
                     * Stop when over two lines (just in case series of % follow first lines.
                     * Second line should contain the necessary data. 
                     */
                    log.fine("---");
                    break;
                }
                bufferedContents.append(line);
            }
        } 
        catch (IOException e) {
            // Any read failure, including a missing file, returns whatever was buffered, possibly
            // an empty string.
            log.fine("unable to readFirstTwoLinesOfContentsm Contents.m for file '"+file+"' due to exception: " +e.getMessage());
        }
        finally{
            if(lineNumberReader!=null){
                try {
                    lineNumberReader.close();
                } 
                catch (IOException ioe) {
                    // Don't want this to bubble up
                }
            }
        }
        
        return bufferedContents.toString();
    }
    
    /**
     * Read pathdef.m. Only return entries between:
     * '%%% BEGIN ENTRIES %%%'
     * &
     * '%%% END ENTRIES %%%'
     * Returns the entries collected so far should an exception occur (not ideal but logged).      
     * 
     * @param pathDefmFile: pathdef.m
     * 
     * Note: Filtering out anything containing %%undesirable (../..toolbox/local;)            
     * 
     * Note: Removing entries regrading toolbox/matlab/elfun, toolbox/matlab/elmat, 
     * 		 toolbox/matlab/matfun. These do not tell you anything that you did not know e.g. users know they
     * 		 have MATLAB installed not toolbox/matlab/elfun. toolbox/matlab/general is kept.  
     */          
    private static Collection<String> readPathdefm(final File pathDefmFile) {
        // LinkedHashSet drops duplicate entries while keeping their order in the file.
        Collection<String> filteredPathDef = new LinkedHashSet<String>();
        LineNumberReader lineNumberReader = null;
        // An entry is a quoted path ending in ':' or ';' and followed by a comma. E.g. for
        // "matlabroot,'/toolbox/signal/signal:', ..." group 1 is '/toolbox/signal/signal'.
        Pattern ENTRY_PATTERN = Pattern.compile("'(.*)(:|;)',");    
        int ignored =0; 
        // Matched anywhere in the path, so any toolbox/local or toolbox/matlab folder is dropped
        // unless the general exception applies.
        Pattern UNDESIRABLES= Pattern.compile("toolbox/(local|matlab)(;|/).*");
        Pattern matlabException = Pattern.compile("toolbox/matlab/general");
        try {
            boolean inEntriesSection = false;
            lineNumberReader = new LineNumberReader(new FileReader(pathDefmFile));
            String line = null;
            while((line=lineNumberReader.readLine())!=null) {
                line = line.trim();
                
                // Lines are trimmed and compared ignoring case. Nothing before BEGIN is parsed,
                // and reading stops at END.
                if(line.equalsIgnoreCase("%%% BEGIN ENTRIES %%%")){
                    inEntriesSection = true; 
                    continue; 
                }
                if(line.equalsIgnoreCase("%%% END ENTRIES %%%")){
                    break;
                }
                    
                if(inEntriesSection){
                    Matcher m = ENTRY_PATTERN.matcher(line); 
                    while (m.find()) {
                        // '$toolbox' is reduced to 'toolbox' for the filters. The stored group
                        // keeps its original separators, which getInstalledProducts normalises.
                        String group = m.group(1).replace("$toolbox", "toolbox");
                        String path = group.replace("\\", "/");
                        Matcher undesirableMatcher = UNDESIRABLES.matcher(path);
                        Matcher generalMatcher = matlabException.matcher(path);
                        // The general exception is tested first, so toolbox/matlab/general
                        // survives the undesirable filter and MATLAB is still found.
                        if(generalMatcher.find() || !undesirableMatcher.find()){
                        	filteredPathDef.add(group); 
                        	log.fine("add path '" + group+"' to collections of paths to search for Contents.m");
                        }
                        else {
                        	ignored++;
                            log.fine("undesirable path '" + group+"' not added to the collection");
                        }
                    }
                }
            }
        } 
        catch (IOException e) {
            // Entries collected before the failure are still returned.
            log.fine("unable to readFirstTwoLinesOfContentsm 'pathdef.m' due to exception: " +
                    e.getMessage());
        }
        finally{
            if(lineNumberReader!=null){
                try {
                    lineNumberReader.close();
                } 
                catch (IOException ioe) {
                    // Don't want this to bubble up
                }
            }
        }
        
        log.fine("invalid path total: " + ignored);
        return filteredPathDef;
    }
    

    /**
     * Private extension of abstract product providing access to product data. 
     */
    private final class ContentsmProduct extends AbstractProduct {
        private final Integer bitNumber;
        private final String name;
        private final String version;
        private final String release;
        private final String date;
        
        /**
         * Only extractProduct builds this, after checking every field non-null and non-empty, so
         * the getters never return null.
         */
        private ContentsmProduct (final int bitNumber, final String name,
                final String version, final String release, final String date) {
            this.bitNumber = bitNumber; 
            this.name = name; 
            this.version = version; 
            this.release = release; 
            this.date = date;
        }
		/* (non-Javadoc)
		 * @see com.mathworks.product.Product#getBitNumber()
		 */
		@Override
		public Integer getBitNumber() {
			return bitNumber;
		}
		/* (non-Javadoc)
		 * @see com.mathworks.product.Product#getName()
		 */
		@Override
		public String getName() {
			return name;
		}
		/* (non-Javadoc)
		 * @see com.mathworks.product.Product#getVersion()
		 */
		@Override
		public String getVersion() {
			return version;
		}
		/* (non-Javadoc)
		 * @see com.mathworks.product.Product#getRelease()
		 */
		@Override
		public String getRelease() {
			return release;
		}
		/* (non-Javadoc)
		 * @see com.mathworks.product.Product#getDate()
		 */
		@Override
		public String getDate() {
			return date;
		}
        
        @Override
        public String toString() {
            return name;
        }
    }

}
