/*
 * Defines the string names of XML elements and attributes, the status words and the request-type
 * values that request and response code compares against or writes. As an interface, each field is
 * implicitly public static final and is a compile-time constant, so classes compiled against it
 * hold copies of the values and must be recompiled when a value changes. Several constants share
 * one value, so a name read back from XML cannot always be mapped to a single constant.
 */
package com.quabetor.common;

public interface ERPAPIConstant {
    
	/**
	 * These are the request root and its reqtype and hdrrec children; XML names are
	 * case-sensitive, so each value must match the incoming text exactly.
	 */
	public static final String NODE_NAME_REQUEST_ROOT                       = "request";
	public static final String NODE_NAME_REQUEST_TYPE                       = "reqtype";
	public static final String NODE_NAME_REQUEST_HEADER                     = "hdrrec";
	/**
	 * The user, address, part and term record constants all hold "record", so the text alone does
	 * not tell which kind of record an element is.
	 */
	public static final String NODE_NAME_USER_RECORD                        = "record";
	public static final String NODE_NAME_ADDRESS_RECORD                     = "record";
	public static final String NODE_NAME_SERIAL_NUMBER_RECORD               = "srnum";
	public static final String NODE_NAME_PART_RECORD                        = "record";
	public static final String NODE_NAME_TERM_RECORD                        = "record";
	
	/**
	 * This is the same text as the private status element name that RequestHelper.negativeAck
	 * writes, but the two are separate constants, so changing one leaves the other as it is.
	 */
	public static final String NODE_NAME_REQUEST_STATUS                     = "request-status";
	public static final String NODE_NAME_MORE_RESULTS                       = "moreresults";
    /**
     * STATUS_FAILURE is "failed", while negativeAck writes "failure" into its status element, so
     * the two texts do not compare equal.
     */
    public static final String STATUS_SUCCESS                               = "success";
    public static final String STATUS_FAILURE                               = "failed";
    /**
     * Two names are kept for the error message; "msg" is also the text of the message attribute
     * that RequestDirector.sendErrorResponse adds.
     */
    public static final String NODE_NAME_ERROR_MESSAGE 						= "errormsg";
    public static final String NODE_NAME_ERROR_MESSAGE_2 					= "msg";
    /**
     * RequestDirector declares its own constant with this same value and sets it to "0" on every
     * error reply it builds.
     */
    public static final String ATTRIBUTE_NAME_RESPONSE_CODE 				= "rcode";
    /**
     * RequestDirector.sendErrorResponse uses this as the root element when the command text cannot
     * be an element name.
     */
    public static final String NODE_NAME_ERROR_ROOT 						= "error";
    public static final String NODE_NAME_MESSAGE 						    = "message";
    
    public static final String REQUEST_TYPE_GET_SHIPPING_ACCOUNT            = "GetShippingAccount";
    public static final String REQUEST_TYPE_SHIP_TO_LIST					= "ShipToList";
    public static final String REQUEST_TYPE_VERIFY_PART_SERIAL				= "VerifyPartSerialNumber";
    public static final String REQUEST_TYPE_CREATE_SHIPTO					= "CreateShipTo";                 
	
	/**
	 * "shipto" here equals NODE_NAME_SHIP_TO_ID, so the same text serves both as a response root
	 * name and as a field name.
	 */
	public static final String NODE_NAME_RESPONSE_ROOT_SHIPPING_ACCOUNT     = "shippingAccount";
	public static final String NODE_NAME_RESPONSE_ROOT_SHIP_TO_LIST 		= "shipto";
	public static final String NODE_NAME_RESPONSE_CREATE_SHIP_TO			= "CreateShipToResponse";
	//Header Node Attributes
	public static final String NODE_NAME_USERID                             = "userid";
	public static final String NODE_NAME_USERNAME                           = "username";
	public static final String NODE_NAME_PASSWORD                           = "password";
	public static final String NODE_NAME_PASSWORD_2 						= "pass";
	public static final String NODE_NAME_COMMENT                            = "comment";
	public static final String NODE_NAME_PRI_COMMENT                        = "pricomment";
	
	public static final String NODE_NAME_CUSTOMER_ID                        = "custid";
	public static final String NODE_NAME_CUSTOMER_NAME                      = "name";
	public static final String NODE_NAME_ITEM_EXIST							= "itemexists";
	public static final String NODE_NAME_COUNTRY_CODE                       = "cntrycode";
	public static final String NODE_NAME_EMAIL_ADDRESS                      = "email";
	public static final String NODE_NAME_PHONE_NUMBER                       = "phone";
	
	/**
	 * seOrderID here and seorderid at NODE_SE_ORDER_ID differ only in case, which makes them two
	 * different XML names.
	 */
	public static final String NODE_NAME_SE_ORDER_ID                       = "seOrderID";
	public static final String NODE_NAME_PURCHASE_ORDER_NUMBER				= "po";
	public static final String NODE_NAME_PURCHASE_ORDER_NUMBER_2			= "ordernum";
 
	public static final String NODE_SE_ORDER_ID                             = "seorderid";
	public static final String NODE_NAME_LOCATION_ID                        = "locationID";
	public static final String NODE_NAME_FREIGHT_TERM_DESCRIPTION           = "freighttermdesc";
	public static final String NODE_NAME_PAYMENT_TERM_DESCRIPTION           = "paymentdesc";
	public static final String NODE_NAME_SHIP_TYPE                          = "shiptype";
	public static final String NODE_NAME_SHIP_METHOD_ID                     = "shipviaid";
	/**
	 * shipViaCode and shipToID use mixed case, unlike most names here, and shipToID is a second
	 * name beside NODE_NAME_SHIP_TO_ID.
	 */
	public static final String NODE_NAME_SHIP_OPTION_CODE                   = "shipViaCode";
	public static final String NODE_NAME_SHIP_TO_ID                         = "shipto";
	public static final String NODE_NAME_SHIP_TO_ID_2                       = "shipToID";
	//Carrier Account Nodes attributes
	public static final String NODE_NAME_ITEM_ENVIRONMENT					= "itemenv";
	public static final String NODE_NAME_ITEM_SHIPPRTNR						= "shipprtnr";
	
	public static final String NODE_NAME_ADDRESS_SHIPPING                   = "shippingAddress";
	/**
	 * "type" is also the value of NODE_NAME_TERM_TYPE, and "state" at NODE_NAME_STATE is also the
	 * value of NODE_NAME_SHIPTO_STATE.
	 */
	public static final String NODE_NAME_ADDRESS_TYPE 						= "type";
	public static final String NODE_NAME_ADDRESS_ID                         = "addressID";
	public static final String NODE_NAME_ADDRESS_LINE1                      = "addr1";
	public static final String NODE_NAME_ADDRESS_LINE2                      = "addr2";
	public static final String NODE_NAME_CITY                               = "city";
	public static final String NODE_NAME_STATE                              = "state";
	public static final String NODE_NAME_ZIPCODE                            = "zip";
	public static final String NODE_NAME_COUNTRY                            = "cntry";
	
	/**
	 * The _2 variants name a second set of address elements with a ds prefix. Most pair with the
	 * constant of the same name without _2, for example NODE_NAME_CITY and NODE_NAME_CITY_2.
	 */
	public static final String NODE_NAME_CUSTOMER_NAME_2                    = "dsname";
	public static final String NODE_NAME_DROPSHIP_ADDRESS_CODE              = "";
	public static final String NODE_NAME_ADDRESS_LINE1_2                    = "dsaddr1";
	public static final String NODE_NAME_ADDRESS_LINE2_2                    = "dsaddr2";
	public static final String NODE_NAME_CITY_2                             = "dscity";
	public static final String NODE_NAME_STATE_2                            = "dsstate";
	public static final String NODE_NAME_ZIPCODE_2                          = "dszip";
	public static final String NODE_NAME_COUNTRY_2                          = "dscountry";
	public static final String NODE_NAME_PHONE_NUMBER_2                     = "dsphone";
    
	// cspts nodes
	public static final String NODE_NAME_OFFSET                             = "offset";
	public static final String NODE_NAME_DIRECTION                          = "dir";
	public static final String NODE_NAME_MODEL_NUMBER                       = "modelnum";
	public static final String NODE_NAME_REVISION_NUMBER                    = "revision";
	public static final String NODE_NAME_SERIAL_NUMBER                      = "serial";

	public static final String NODE_NAME_REQUEST_PART                       = "partrec";
	
	public static final String NODE_NAME_PART_NUMBER                        = "partnum";
	public static final String NODE_NAME_QUANTITY                           = "qty";
	/**
	 * Quantity names come in three forms, qty, reqty and confqty, and each is a distinct element
	 * name.
	 */
	public static final String NODE_NAME_REQUEST_QUANTITY					= "reqty";
	public static final String NODE_NAME_AVAILABLE_QUANTITY					= "confqty";
	public static final String NODE_NAME_LIST_PRICE							= "listprice";
	public static final String NODE_NAME_NET_PRICE							= "netprice";
	public static final String NODE_NAME_SUPERSEDED_PART_NUMBER             = "supnum";
	public static final String NODE_NAME_SUPERSEDED_PART_DESCRIPTION        = "supdesc";
	public static final String NODE_NAME_ACTIVE								= "active";
	public static final String NODE_NAME_AVAILABILITY_MESSAGE				= "avlmsg";
	public static final String NODE_NAME_VALIDATION_MESSAGE					= "vldtmsg";
	/**
	 * This is the only camel-case name in the part group, so it must be matched with that exact
	 * case.
	 */
	public static final String NODE_NAME_MANURFACTURER_COMMENTS				= "manufacturerComments";
	
	public static final String NODE_NAME_TERM_TYPE							= "type";
	public static final String NODE_NAME_TERM_CODE							= "code";
	public static final String NODE_NAME_TERM_DESCRIPTION					= "desc";
	public static final String NODE_NAME_TERM_CARRIERACCTNO                 = "carrieracctno";
	public static final String NODE_NAME_TERM_ISREQUIRED                    = "isRequired";
	
	/**
	 * isLOS, isOversized and shipToState are camel-case names and are matched with exact case.
	 */
	public static final String NODE_NAME_ISLOS					            = "isLOS";
	public static final String NODE_NAME_ISOVERSIZED					    = "isOversized";
	public static final String NODE_NAME_SHIPTOSTATE						= "shipToState";
	
	public static final String NODE_NAME_CUSTACCTNUM                        = "custActNum";
	/**
	 * "country" differs from "cntry" at NODE_NAME_COUNTRY, while "state" equals NODE_NAME_STATE.
	 */
	public static final String NODE_NAME_SHIPTO_COUNTRY						= "country";
	public static final String NODE_NAME_SHIPTO_STATE						= "state";
	   
    /**
     * "message" at ATTR_NAME_MESSAGE also equals NODE_NAME_MESSAGE, and ATTR_NAME_STATUS "status"
     * is different text from NODE_NAME_REQUEST_STATUS.
     */
    public static final String NODE_NAME_ORDER                              = "order";
    public static final String NODE_NAME_ORDERS                             = "orders";
    public static final String ATTR_NAME_ORDER_ID                           = "orderId";    
    public static final String ATTR_NAME_TRANSACTION_ID                     = "transactionId";    
    public static final String ATTR_NAME_STATUS_ID                          = "statusId";
    public static final String ATTR_NAME_STATUS                             = "status";
    public static final String ATTR_NAME_MESSAGE                            = "message";
	public static final String ATTR_NAME_NO_OF_PAGES                        = "noOfPages";
	public static final String NODE_NAME_RESPONSE_ENGINE_INFORMATION        = "engineinformation";
	
}
