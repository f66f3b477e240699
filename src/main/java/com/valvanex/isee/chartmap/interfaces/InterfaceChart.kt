/*
 * Contract for chart modules: initView takes a ModuleContext plus data, and initData takes data
 * alone.
 */
package com.valvanex.isee.chartmap.interfaces

import com.valvanex.baselib.module.ModuleContext

interface InterfaceChart {

	fun initView(moduleContext: ModuleContext, data: Any)
	fun initData(data: Any)

}
