package com.michaelflisar.toolbox.app.features.actions

// An action of the app, such as a menu item
interface IBaseAction
