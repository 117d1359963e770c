// Stand-in for Naver login's NidOAuthResponse (no registry serves the Naver login SDK): the token endpoint's answer; the app reads none of its fields.
package com.navercorp.nid.oauth.data

class NidOAuthResponse
