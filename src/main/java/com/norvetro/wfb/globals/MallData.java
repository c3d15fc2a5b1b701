/*
 * Provides three parallel constant arrays of ten entries each, so index i of the images, titles
 * and prices describes the same store item. Prices are stored as text, not numbers, so any
 * arithmetic on them needs parsing first.
 */
package com.norvetro.wfb.globals;

import com.norvetro.wfb.R;

public interface MallData {
	
	public final static int[] mallStoreImages = { R.drawable.mall_store1, R.drawable.mall_store2,
			R.drawable.mall_store3, R.drawable.mall_store4, R.drawable.mall_store5, R.drawable.mall_store6,
			R.drawable.mall_store7, R.drawable.mall_store8, R.drawable.mall_store9, R.drawable.mall_store10};

	public final static String[] mallStoreTitles = {"【禾木家纺】纯棉卡通四件套 双面全棉3D床上4件套床单被套",
		"【禾木家纺L丨顺丰包邮】超暖色织拉绒全棉四件套 豪得有品味！【 7天无理由退换】",
		"【禾木内裤】天然抗菌竹纤维亲肤男士内裤3条L6616-1",
		"【禾木丝袜】80D天鹅绒短袜10双装 ZT2280",
		"【禾木文胸】30秒一拉一扣立挺文胸 OK3MT",
		"【禾木文胸】禾木无钢圈文胸 厚薄款女士内衣一片式无痕小胸聚拢调整型文胸",
		"120D高雅动人天鹅绒加裆连裤袜（3条装）Z6009",
		"322009禾木自热美人80D天鹅绒踩脚裤3条装 ",
		"男士羊毛竹碳印花内衣",
		"女士平板保暖内衣"};
	
	public final static String[] mallStorePrices = {"398", "599", "49.9","59", "99", "179",
		"60", "79", "142.5", "112"};
}
