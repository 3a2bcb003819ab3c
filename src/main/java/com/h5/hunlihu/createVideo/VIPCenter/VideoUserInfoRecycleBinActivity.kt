package com.h5.hunlihu.createVideo.VIPCenter

import com.h5.hunlihu.invitationCard.userInfo.UserInfoRecycleBinActivity

/**
 * The MV user centre's recycle bin is the invitation user centre's one, whose MV tab lists,
 * recovers (a member feature) and empties deleted MVs, so both names are one screen.
 */
typealias VideoUserInfoRecycleBinActivity = UserInfoRecycleBinActivity
