package com.h5.hunlihu

/**
 * 国家/地区区号选择项，countryCode如"+86"
 */
class CountryCodeBean(val countryCode: String, val countryName: String)
