package com.h5.hunlihu.createVideo.VIPCenter

import com.h5.hunlihu.invitationCard.userInfo.UserInfoOrderQueryActivity

/**
 * The MV user centre's "交易查询" is the same order list as the invitation user centre's
 * (api/user/user/getUserOrderDetail, every kind of order), so both names are one screen.
 */
typealias VideoUserInfoOrderQueryActivity = UserInfoOrderQueryActivity
