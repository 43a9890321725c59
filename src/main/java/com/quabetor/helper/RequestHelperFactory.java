/*
 * Creates a RequestHelper for each request by turning the command text into a class name under a
 * package prefix. One factory exists per prefix and is kept in a static map, and each factory
 * caches the Class objects it has loaded. A class is accepted only if it is a RequestHelper
 * subtype. Any failure to find, check or instantiate it falls back to ErrorHelper, and if that
 * also fails the result is null.
 */
package com.quabetor.helper;

import com.quabetor.common.RequestData;
import com.quabetor.util.ValidationUtility;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class RequestHelperFactory {
    
    private static final Logger LOGGER                    = Logger.getLogger(RequestHelperFactory.class);  
    private static final String DEFAULT_HELPER_PACKAGE_PREFIX = "com.quabetor.helper.";
    private static final String ERROR_HELPER_CLASS_NAME   = "com.quabetor.helper.ErrorHelper";
    
	private static Map factoryMap                         = new HashMap();
	private        String helperPackagePrefix             = null;
	private        Map    helperClassMap                  = null;

	private RequestHelperFactory(String helperPackagePrefix) {
		this.helperPackagePrefix = helperPackagePrefix;
		helperClassMap           = new HashMap();
	}

	/**
	 * A missing or empty prefix falls back to com.quabetor.helper.
	 */
	public static RequestHelperFactory getInstance(String helperPackagePrefix) {
	    
	    if(ValidationUtility.isStringValid(helperPackagePrefix)==false) {
	        helperPackagePrefix = DEFAULT_HELPER_PACKAGE_PREFIX;
	        LOGGER.warn(
	            "Invalid helper package prefix when getting Request Helper Factory.  Default prefix of " + 
	            helperPackagePrefix + " will be used");		
	    }
	    
		RequestHelperFactory factory = 
		    (RequestHelperFactory)factoryMap.get(helperPackagePrefix);
			
		if(factory==null) {
			factory = new RequestHelperFactory(helperPackagePrefix);
			factoryMap.put(helperPackagePrefix, factory);
		}
		
		return factory;
	}
	
	public RequestHelper  getHelper(RequestData requestData) {
	    RequestHelper helper            = null;
		// The helper class name is the prefix plus the command text. For example,
		// "com.quabetor.helper." with "ShipToList" gives com.quabetor.helper.ShipToList.
		String        helperClassName = helperPackagePrefix + requestData.getCommand();
		
		try {
			// newInstance needs a public no-argument constructor, and a new helper is made for
			// each request, so one request's response buffer is never reused by another.
			helper = (RequestHelper)obtainHelperClass(helperClassName).newInstance();
			helper.setRequestData(requestData);
		} catch(Exception ex) {
            LOGGER.error("Unable to create helper instance for " + helperClassName, ex);
			helper = getErrorHelper(requestData);
		}

		return helper;
	}
	
	private Class obtainHelperClass(String className) 
	throws ClassNotFoundException {
		Class helperClass = (Class)helperClassMap.get(className);
		
		if(helperClass==null){
			// Passing false loads the class without running its static initializers; they run at
			// the first newInstance.
			helperClass = Class.forName(className, false, RequestHelperFactory.class.getClassLoader());
			// The subtype check happens before caching, so a class that is not a helper is never
			// cached and is rejected as not found. A command such as "Foo" with no class behind
			// it, or "RequestHelper", which is abstract and fails in newInstance, ends with
			// ErrorHelper answering.
			if(!RequestHelper.class.isAssignableFrom(helperClass)) {
				throw new ClassNotFoundException(className + " is not a request helper");
			}
			helperClassMap.put(className, helperClass);
		}
		return helperClass;
	}

	private RequestHelper getErrorHelper(RequestData requestData) {
	    RequestHelper errorHelper = null;
		
		try {
			errorHelper = (RequestHelper)obtainHelperClass(ERROR_HELPER_CLASS_NAME).newInstance();	
			errorHelper.setRequestData(requestData);			
		} catch(Exception ex) {
		    LOGGER.error("Unable to create error helper instance.", ex);			
		}
		
		return errorHelper;
	}

}
